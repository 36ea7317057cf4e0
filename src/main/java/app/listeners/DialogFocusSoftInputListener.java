package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

// When the field gains focus, sets the dialog window's soft input mode so the keyboard shows.
public final class DialogFocusSoftInputListener implements View.OnFocusChangeListener {
    public final Dialog dialog;

    public DialogFocusSoftInputListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes the mode; losing focus leaves the last mode in place.
        if (hasFocus) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
