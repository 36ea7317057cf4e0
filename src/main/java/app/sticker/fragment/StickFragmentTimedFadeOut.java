package app.sticker.fragment;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment$1;

/**
 * Posted to hide the sticker fragment's progress layout with a fade through the enclosing fragment
 * instance.
 */
public final class StickFragmentTimedFadeOut implements Runnable {
    public final StickFragment$1 fragment;

    @Override
    public final void run() {
        ViewAnimation.fadeOut(fragment.this$0.lyt_progress);
    }

    public StickFragmentTimedFadeOut(StickFragment$1 fragment) {
        this.fragment = fragment;
    }
}
