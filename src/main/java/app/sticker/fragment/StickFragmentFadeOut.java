/*
 * When executed, fades out the progress layout of the StickFragment passed in; the fragment's
 * current lyt_progress is used, looked up only inside run.
 */
package app.sticker.fragment;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;

public final class StickFragmentFadeOut implements Runnable {
    public final StickFragment fragment;

    @Override
    public final void run() {
        ViewAnimation.fadeOut(fragment.lyt_progress);
    }

    public StickFragmentFadeOut(StickFragment fragment) {
        this.fragment = fragment;
    }
}
