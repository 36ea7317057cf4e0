/*
 * Wraps a short error toast in a Runnable, so the message can be handed to anything that accepts a
 * Runnable and shown when that caller runs it.
 */
package photo.listeners.cake;

import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.creation.ShowActivity;

/*
 * Shows a toast for file delete errors
 */
public final class FileDeleteErrorRunnable implements Runnable {
    public final ShowActivity activity;

    public FileDeleteErrorRunnable(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The toast uses the application context, while the message text comes from the activity's
        // own resources.
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.file_delete_error), Toast.LENGTH_SHORT).show();
    }
}
