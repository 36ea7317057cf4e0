/*
 * Quits the app from the exit screen; finishAffinity finishes this activity and every activity
 * below it in the task that shares its affinity.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.Exit_Activity;

public final class ExitAppListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitAppListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishAffinity();
    }
}
