/*
 * Pause callback that does nothing; one static instance is shared.
 */
package app.listeners.insta;

import com.downloader.OnPauseListener;

public final class VideoPauseListener implements OnPauseListener {

    public static final VideoPauseListener instance = new VideoPauseListener();

    @Override
    public final void onPause() {
    }
}
