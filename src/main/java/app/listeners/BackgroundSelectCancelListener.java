/*
 * Handles cancelling the background selection fragment by hiding the activity's stickFragment in a
 * fragment transaction.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;

import androidx.fragment.app.FragmentTransaction;

public final class BackgroundSelectCancelListener implements StickFragment.BGSelectListener {
    public final CakeEditActivity activity;

    public BackgroundSelectCancelListener(CakeEditActivity cakeEditActivity) {
        this.activity = cakeEditActivity;
    }

    @Override
    public final void onBGSelectFragmentCancel() {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // hide keeps the fragment attached with its state, so it can be shown again; commit
        // schedules the change instead of running it at once.
        transaction.hide(activity.stickFragment);
        transaction.commit();
    }
}
