/*
 * Close button of the text dialog: it clears the editor's isVisible flag, dismisses the dialog,
 * and then asks the editor to close its text window.
 */
package photo.listeners.card;

import android.app.Dialog;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

public final class CloseTextDialogListener implements View.OnClickListener {
    public final CardEditActivity activity;
    public final Dialog dialog;

    public CloseTextDialogListener(CardEditActivity cardEditActivity, Dialog dialog) {
        this.activity = cardEditActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With the flag cleared, the next confirm of the text dialog builds a new sticker instead
        // of only restyling the current one.
        activity.isVisible = false;
        dialog.dismiss();
        activity.closeTextWindow();
    }
}
