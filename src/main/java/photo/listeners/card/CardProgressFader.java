package photo.listeners.card;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardFragment$1;

/** @noinspection ALL*/
public final class CardProgressFader implements Runnable {
    public final CardFragment$1 fragment;

    public CardProgressFader(CardFragment$1 callback) {
        this.fragment = callback;
    }

    /**
     * Fades out cardFragment.lyt_progress, reached through the CardFragment$1 callback given at
     * construction.
     */
    @Override
    public final void run() {
        ViewAnimation.fadeOut(this.fragment.cardFragment.lyt_progress);
    }
}
