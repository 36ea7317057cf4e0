/*
 * Dialog button callback that ends the cake editor by finishing the stored CakeEditActivity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Dialog button that finishes the editor activity.
public final class CakeEditExitDialogListener implements DialogInterface.OnClickListener {
    public final CakeEditActivity activity;

    public CakeEditExitDialogListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so every button that uses this listener
        // exits the editor.
        activity.finish();
    }
}
