package photo.listeners.quote;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteFragment$1;

/** @noinspection ALL*/
public final class QuoteProgressFaderAlt implements Runnable {
    public final QuoteFragment$1 fragment;

    public QuoteProgressFaderAlt(QuoteFragment$1 callback) {
        this.fragment = callback;
    }

    /**
     * Does the same fade-out as QuoteProgressFader on the same quoteFragment.lyt_progress view.
     */
    @Override
    public final void run() {
        ViewAnimation.fadeOut(this.fragment.quoteFragment.lyt_progress);
    }
}
