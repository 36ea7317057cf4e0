package photo.listeners.card;

import androidx.fragment.app.FragmentManager;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;

import androidx.fragment.app.FragmentTransaction;

public final class BgSelectCancelListener implements StickFragment.BGSelectListener {
    public final CardEditActivity activity;

    public BgSelectCancelListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }

    /**
     * Called when the background picker is cancelled. A transaction from the support fragment manager
     * hides stickFragment and is committed.
     */
    @Override
    public final void onBGSelectFragmentCancel() {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.hide(activity.stickFragment);
        transaction.commit();
    }
}
