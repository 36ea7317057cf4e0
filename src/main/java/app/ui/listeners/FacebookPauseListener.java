package app.ui.listeners;

import android.widget.EditText;

import com.downloader.OnPauseListener;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Fragment_Facebook;

/**
 * Holds no state, so one shared instance serves every registration.
 */
public final class FacebookPauseListener implements OnPauseListener {

    public static final FacebookPauseListener instance = new FacebookPauseListener();

    // Only reads the text field; nothing else is done on pause.
    @Override
    public final void onPause() {
        EditText editText = Fragment_Facebook.mEt_text;
    }
}
