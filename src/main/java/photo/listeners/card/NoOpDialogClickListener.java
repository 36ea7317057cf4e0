/*
 * Dialog click handler with an empty body. Because it has no state, one static INSTANCE can be
 * shared by all callers.
 */
package photo.listeners.card;

import android.content.DialogInterface;

/** @noinspection ALL*/
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
