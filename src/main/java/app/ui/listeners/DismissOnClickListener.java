package app.ui.listeners;

import android.content.DialogInterface;

/** Dismisses the dialog when one of its buttons is clicked. */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    /**
     * Holds no state; one instance is reused, as for the delete dialog's no button.
     */
    public static final DismissOnClickListener instance = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
