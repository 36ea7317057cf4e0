/*
 * Closes the full-image screen on click by calling finish directly, without going through
 * onBackPressed.
 */
package app.listeners.insta;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.FullImage_Activity;

public final class FullImageBackListener implements View.OnClickListener {

    public final FullImage_Activity activity;

    public FullImageBackListener(FullImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
