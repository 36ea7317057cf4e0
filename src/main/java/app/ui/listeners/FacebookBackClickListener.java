/*
 * Routes a click on a view to the Facebook activity's onBackPressed, so the button behaves like
 * the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Main_Facebook_Activity;

/** Calls onBackPressed on the activity when clicked. */
public final class FacebookBackClickListener implements View.OnClickListener {

    public final Main_Facebook_Activity activity;

    public FacebookBackClickListener(Main_Facebook_Activity activity) {

        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
