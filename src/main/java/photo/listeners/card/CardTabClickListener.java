/*
 * Click handler that opens the card tab screen from the editor. It first sets a shared static flag
 * and then starts the new activity with no transition.
 */
package photo.listeners.card;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardTabActivity;

/** @noinspection ALL*/
public final class CardTabClickListener implements View.OnClickListener {
    public final CardEditActivity activity;

    public CardTabClickListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }

    @Override
    public final void onClick(View view) {
        // The static is written before startActivity, so the value is already in place when the
        // new screen starts.
        FrameUtils.clickchake = 4;
        Intent intent = new Intent(activity, CardTabActivity.class);
        // This flag suppresses the window transition animation for the launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
