/*
 * A shared, stateless dialog button handler that cancels its dialog, which also fires any cancel
 * listener set on that dialog.
 */
package app.listeners.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface di, int i) {
        di.cancel();
    }
}
