/*
 * Ties a view click in the image viewer to the activity's onBackPressed, so it acts the same as
 * the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.View_Image_Activity;

/** Handles a back click in the image viewer. */
public final class ViewerBackClickListener implements View.OnClickListener {

    public final View_Image_Activity activity;

    public ViewerBackClickListener(View_Image_Activity activity) {

    this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
