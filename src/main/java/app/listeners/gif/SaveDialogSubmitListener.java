/*
 * Handles the dialog's submit button by dismissing the dialog first and then creating and
 * executing a new ProgressBack task.
 */
package app.listeners.gif;

import android.app.AlertDialog;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFDownlodeActivity;

/**
 * Closes the save dialog and starts downloading the GIF in the background.
 */
public final class SaveDialogSubmitListener implements View.OnClickListener {

    public final GIFDownlodeActivity activity;
    public final AlertDialog dialog;

    public SaveDialogSubmitListener(GIFDownlodeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The inner-class creation syntax binds the new task to this activity instance.
        activity.new ProgressBack().execute();
    }
}
