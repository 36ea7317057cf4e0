/*
 * Each click creates a new GetDataFromApi inner-class task on the main activity and starts it. The
 * activity handles the results.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Starts a new GetDataFromApi task on the main activity.
public final class MainApiFetchClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainApiFetchClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click starts another task, even if an earlier one is still running.
        activity.new GetDataFromApi().execute();
    }
}
