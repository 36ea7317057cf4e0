/*
 * Stateless dialog button handler that dismisses the dialog; one static instance is shared by
 * every dialog that uses it.
 */
package app.listeners.insta;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
