package photo.listeners.quote;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteFragment;

/** @noinspection ALL*/
public final class QuoteProgressFader implements Runnable {
    public final QuoteFragment fragment;

    public QuoteProgressFader(QuoteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fades out the lyt_progress of the QuoteFragment captured at construction.
     */
    @Override
    public final void run() {
        ViewAnimation.fadeOut(fragment.lyt_progress);
    }
}
