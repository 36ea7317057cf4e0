/*
 * Click handler that dismisses the AlertDialog it was built with, closing it when the bound view
 * is tapped.
 */
package app.listeners.gif;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public AlertDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
