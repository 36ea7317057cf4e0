package photo.listeners.card;

import android.app.Dialog;
import android.view.View;

/** @noinspection ALL*/

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final Dialog dialog;

    public SoftInputFocusListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus changes the mode. Losing focus leaves the keyboard mode as it was.
        if (hasFocus) {
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE
            this.dialog.getWindow().setSoftInputMode(5);
        }
    }
}
