/*
 * Runnable holding a StickFragment and, each time it runs, passing that fragment's lyt_progress
 * view to ViewAnimation.fadeOut; it holds no other state.
 */
package app.sticker.fragment;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;

public final class StickFragmentTimedFadeOut implements Runnable {
    public final StickFragment fragment;

    @Override
    public final void run() {
        ViewAnimation.fadeOut(fragment.lyt_progress);
    }

    public StickFragmentTimedFadeOut(StickFragment fragment) {
        this.fragment = fragment;
    }
}
