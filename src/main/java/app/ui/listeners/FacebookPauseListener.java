/*
 * Supplies the downloader's pause callback as one shared instance that ignores pauses.
 */
package app.ui.listeners;

import com.downloader.OnPauseListener;

public final class FacebookPauseListener implements OnPauseListener {

    public static final FacebookPauseListener instance = new FacebookPauseListener();

    // Nothing is done on pause.
    @Override
    public final void onPause() {
    }
}
