/*
 * Focus listener that asks the dialog's window to keep the soft keyboard shown once the watched
 * view gains focus.
 */
package photo.listeners.card;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/** @noinspection ALL*/

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final Dialog dialog;

    public SoftInputFocusListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus changes the mode, and losing focus leaves it as it was.
        if (hasFocus) {
            this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
