package photo.listeners.card;

import androidx.fragment.app.FragmentManager;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;

import d.n.d.a;

public final class BgSelectCancelListener implements StickFragment.BGSelectListener {
    public final CardEditActivity activity;

    public BgSelectCancelListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }

    /**
     * Called when the background picker is cancelled. A fresh a is built from the support fragment
     * manager, stickFragment is handed to p, and c is called last.
     */
    @Override
    public final void onBGSelectFragmentCancel() {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        a transaction = new a(supportFragmentManager);
        transaction.p(activity.stickFragment);
        transaction.c();
    }
}
