/*
 * Dialog button callback with an empty body. An AlertDialog button still closes its dialog by
 * default, so this listener only closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

// Dialog button listener that does nothing.
public final class CakeEditDialogNoOpListener implements DialogInterface.OnClickListener {
    /**
     * The class has no state, so one shared instance can serve every dialog.
     */
    public static final CakeEditDialogNoOpListener INSTANCE = new CakeEditDialogNoOpListener();

    public CakeEditDialogNoOpListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }

}
