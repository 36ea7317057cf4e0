/*
 * Click handler that forwards any tap to the card editor's onBackPressed, so this view behaves
 * exactly as the back key would, including any override the editor defines.
 */
package photo.listeners.card;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

/** @noinspection ALL*/
public final class CardEditBackClickListener implements View.OnClickListener {
    public final CardEditActivity activity;

    public CardEditBackClickListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }


    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
