package photo.listeners.quote;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteFragment;

/** @noinspection ALL*/
public final class QuoteProgressFaderAlt implements Runnable {
    public final QuoteFragment fragment;

    public QuoteProgressFaderAlt(QuoteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does the same fade-out as QuoteProgressFader on the same lyt_progress view.
     */
    @Override
    public final void run() {
        ViewAnimation.fadeOut(this.fragment.lyt_progress);
    }
}
