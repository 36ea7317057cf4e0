/*
 * Makes the exit screen's back control act like the system back key by calling the activity's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.Exit_Activity;

public final class ExitBackListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitBackListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
