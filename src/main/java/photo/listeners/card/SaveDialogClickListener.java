/*
 * Click handler that asks the card editor given at construction to show its save dialog, and it
 * ignores which view was tapped.
 */
package photo.listeners.card;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

/** @noinspection ALL*/

public final class SaveDialogClickListener implements View.OnClickListener {
    public final CardEditActivity activity;

    public SaveDialogClickListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }


    @Override
    public final void onClick(View view) {
        activity.SaveDialog();
    }
}
