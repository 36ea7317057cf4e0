/*
 * Opens the age calculator from the home screen with no transition animation. It then shows the
 * activity's interstitial ad, if one is loaded and isActivityLeft is false.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.AgeCalculatorActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

public final class OpenAgeCalculatorListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public OpenAgeCalculatorListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, AgeCalculatorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // The ad is shown after the launch, and any failure is only logged, so the calculator
        // opens even when showing the ad throws.
        try {
            if (activity.mInterstitialAd != null && !activity.isActivityLeft) {
                activity.mInterstitialAd.show(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
