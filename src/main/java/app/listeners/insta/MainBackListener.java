/*
 * Gives a view on the main Instagram screen the same effect as the system Back key by calling the
 * activity's onBackPressed.
 */
package app.listeners.insta;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Main_instagram_Activity;

public final class MainBackListener implements View.OnClickListener {

    public final Main_instagram_Activity activity;

    public MainBackListener(Main_instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
