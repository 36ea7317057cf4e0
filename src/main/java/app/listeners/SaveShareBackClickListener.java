/*
 * Sends a click on the save/share screen's back view to Saveshare_ImageActivity.onBackPressed, so
 * the on-screen button and the system back key follow one path.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.Saveshare_ImageActivity;

// Back button: forwards to onBackPressed().
public final class SaveShareBackClickListener implements View.OnClickListener {
    public final Saveshare_ImageActivity activity;

    public SaveShareBackClickListener(Saveshare_ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
