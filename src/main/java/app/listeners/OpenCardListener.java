/*
 * Launches the card tab screen from the home screen for a result, with no transition animation. It
 * then shows the interstitial ad when one is loaded and isActivityLeft is false.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardTabActivity;

public final class OpenCardListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public OpenCardListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Sets the static FrameUtils.clickchake to 2 before the launch; OpenSmartTabListener sets
        // the same field to 1.
        FrameUtils.clickchake = 2;
        Intent intent = new Intent(activity, CardTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The request code identifies this result in onActivityResult.
        activity.startActivityForResult(intent, NewMainActivity.RESULT_FROM_Card);
        try {
            if (activity.mInterstitialAd != null && !activity.isActivityLeft) {
                activity.mInterstitialAd.show(activity);
            }
        } catch (Exception e) {
            // Ad failures are only logged, because the card screen has already been started by
            // then.
            e.printStackTrace();
        }
    }
}
