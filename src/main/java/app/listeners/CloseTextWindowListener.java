/*
 * Closes the cake editor's text dialog without applying any text: it clears the activity's
 * isVisible flag, dismisses the dialog, then calls closeTextWindow.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

public final class CloseTextWindowListener implements View.OnClickListener {
    public final CakeEditActivity activity;
    public final Dialog dialog;

    public CloseTextWindowListener(CakeEditActivity cakeEditActivity, Dialog dialog) {
        this.activity = cakeEditActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With isVisible cleared, the next text applied through AddTextStickerListener builds a
        // new sticker.
        activity.isVisible = false;
        dialog.dismiss();
        activity.closeTextWindow();
    }
}
