/*
 * Download pause callback with no effect; the shared static instance fills the slot where a
 * listener is required.
 */
package app.listeners.insta;

import com.downloader.OnPauseListener;

public final class EmptyPauseListener implements OnPauseListener {

    public static final EmptyPauseListener instance = new EmptyPauseListener();

    @Override
    public final void onPause() {
        //do nothing
    }
}
