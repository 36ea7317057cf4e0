/*
 * Dialog button handler that does nothing. It holds no state, so the single shared INSTANCE serves
 * every dialog.
 */
package photo.listeners.card;

import android.content.DialogInterface;

/** @noinspection ALL*/
public final class NoOpDialogButtonListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogButtonListener INSTANCE = new NoOpDialogButtonListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
