/*
 * Runnable that, when executed, hands the BirthdayFragment's progress layout to
 * ViewAnimation.fadeOut; the fragment is fixed at construction and lyt_progress is read at run
 * time.
 */
package app.ui.progress;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.BirthdayFragment;

public final class BirthdayProgressFadeOut implements Runnable {
    public final BirthdayFragment fragment;

    @Override
    public final void run() {
        ViewAnimation.fadeOut(fragment.lyt_progress);
    }

    public BirthdayProgressFadeOut(BirthdayFragment fragment) {
        this.fragment = fragment;
    }
}
