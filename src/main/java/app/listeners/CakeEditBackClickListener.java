/*
 * Sends a view click to the editor's back handling, so the on-screen back button and the system
 * back key both run onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Back button: forwards to onBackPressed().
public final class CakeEditBackClickListener implements View.OnClickListener {
    public final CakeEditActivity activity;

    public CakeEditBackClickListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
