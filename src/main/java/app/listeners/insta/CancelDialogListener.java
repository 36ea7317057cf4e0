/*
 * Stateless dialog button handler that cancels the dialog; share the single static instance rather
 * than creating new ones.
 */
package app.listeners.insta;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
