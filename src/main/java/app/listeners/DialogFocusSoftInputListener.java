package app.listeners;

import android.app.Dialog;
import android.view.View;

// When the field gains focus, sets the dialog window's soft input mode to 5
// (SOFT_INPUT_STATE_VISIBLE | SOFT_INPUT_STATE_UNCHANGED bits) so the keyboard shows.
public final class DialogFocusSoftInputListener implements View.OnFocusChangeListener {
    public final Dialog dialog;

    public DialogFocusSoftInputListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes the mode; losing focus leaves the last mode in place.
        if (hasFocus) {
            // 5 is 4 | 1, and the adjust bits of the mode stay zero.
            dialog.getWindow().setSoftInputMode(5);
        }
    }
}
