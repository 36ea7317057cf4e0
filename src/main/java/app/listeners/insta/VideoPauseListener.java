package app.listeners.insta;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.ShowInstaCreationActivity;

import e.f.c_2;

/**
 * Shared pause callback that changes no state.
 */
public final class VideoPauseListener implements c_2 {

    public static final VideoPauseListener instance = new VideoPauseListener();

    @Override
    public final void onPause() {
        int defaultInt = ShowInstaCreationActivity.DEFAULT_INT;
    }
}
