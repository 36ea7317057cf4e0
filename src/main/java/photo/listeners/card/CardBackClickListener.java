/*
 * Click handler that sends a tap to the tab activity's own back handling, so this view acts like
 * the system back key.
 */
package photo.listeners.card;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardTabActivity;

public final class CardBackClickListener implements View.OnClickListener {
    public final CardTabActivity activity;

    public CardBackClickListener(CardTabActivity cardTabActivity) {
        this.activity = cardTabActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
