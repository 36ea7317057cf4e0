/*
 * Dialog button handler that ends the card editor activity whichever button was pressed, because
 * the button index argument is ignored.
 */
package photo.listeners.card;

import android.content.DialogInterface;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final CardEditActivity activity;

    public FinishActivityClickListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
