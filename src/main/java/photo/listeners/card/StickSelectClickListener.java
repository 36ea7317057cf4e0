/*
 * Click handler that forwards any tap to the card editor's Stickselect method and holds nothing
 * beyond that activity reference.
 */
package photo.listeners.card;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

/** @noinspection ALL*/
public final class StickSelectClickListener implements View.OnClickListener {
    public final CardEditActivity activity;

    public StickSelectClickListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }


    @Override
    public final void onClick(View view) {
        activity.Stickselect();
    }
}
