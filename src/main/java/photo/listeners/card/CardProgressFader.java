package photo.listeners.card;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardFragment;

/** @noinspection ALL*/
public final class CardProgressFader implements Runnable {
    public final CardFragment fragment;

    public CardProgressFader(CardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fades out the lyt_progress of the fragment given at construction.
     */
    @Override
    public final void run() {
        ViewAnimation.fadeOut(this.fragment.lyt_progress);
    }
}
