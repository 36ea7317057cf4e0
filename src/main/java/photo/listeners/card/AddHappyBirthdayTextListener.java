/*
 * Click handler that tells the card editor held at construction to add a text with the fixed
 * greeting, so one button inserts this preset wording.
 */
package photo.listeners.card;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

/** @noinspection ALL*/
public final class AddHappyBirthdayTextListener implements View.OnClickListener {
    public final CardEditActivity activity;

    public AddHappyBirthdayTextListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }


    @Override
    public final void onClick(View view) {
        activity.Addtext("Happy Birthday!");
    }
}
