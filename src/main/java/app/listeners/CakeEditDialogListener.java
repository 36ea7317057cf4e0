/*
 * A shared, stateless dialog button handler whose click does nothing.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CakeEditDialogListener implements DialogInterface.OnClickListener {
    /**
     * One instance serves every caller, since the listener holds no state.
     */
    public static final CakeEditDialogListener INSTANCE = new CakeEditDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
