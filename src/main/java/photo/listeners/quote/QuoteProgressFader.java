package photo.listeners.quote;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteFragment$1;

/** @noinspection ALL*/
public final class QuoteProgressFader implements Runnable {
    public final QuoteFragment$1 fragment;

    public QuoteProgressFader(QuoteFragment$1 callback) {
        this.fragment = callback;
    }

    /**
     * Fades out quoteFragment.lyt_progress, reached through the QuoteFragment$1 callback captured
     * at construction.
     */
    @Override
    public final void run() {
        ViewAnimation.fadeOut(fragment.quoteFragment.lyt_progress);
    }
}
