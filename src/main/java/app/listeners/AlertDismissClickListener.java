/*
 * Click handler that closes the AlertDialog it was given at construction.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

// Dismisses the given dialog.
public final class AlertDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AlertDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each click dismisses the same stored dialog.
        dialog.dismiss();
    }
}
