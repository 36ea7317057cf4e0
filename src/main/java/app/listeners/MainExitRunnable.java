package app.listeners;

import android.content.Intent;

import com.veldara.photo.oncake.birthday.photoeditor.activity.Exit_Activity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Dismisses the loading dialog, starts Exit_Activity and shows the interstitial ad if one is loaded
// and the activity has not been left.
public final class MainExitRunnable implements Runnable {
    public final NewMainActivity activity;

    public MainExitRunnable(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The check means dismiss runs only on a dialog that is currently visible.
        if (activity.loaddialog.isShowing()) {
            activity.loaddialog.dismiss();
        }
        Intent intent = new Intent(activity, Exit_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // The ad is skipped when none has loaded or the activity has been left. It is shown only
        // after Exit_Activity has been launched.
        if (activity.mInterstitialAd != null && !activity.isActivityLeft) {
            activity.mInterstitialAd.show(activity);
        }
    }
}
