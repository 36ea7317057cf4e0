package app.listeners.insta;

import e.f.c_2;

/**
 * Shared pause callback that does nothing.
 */
public final class EmptyPauseListener implements c_2 {

    public static final EmptyPauseListener instance = new EmptyPauseListener();

    @Override
    public final void onPause() {
        //do nothing
    }
}
