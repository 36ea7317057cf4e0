/*
 * Click handler that closes the AlertDialog given at construction. It holds no other state and can
 * be set on any view inside that dialog.
 */
package photo.listeners.card;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
