package app.ui.progress;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.BirthdayFragment$1;

/**
 * Posted to hide the birthday fragment's progress layout with a fade through the enclosing
 * fragment instance.
 */
public final class BirthdayProgressFadeOut implements Runnable {
    public final BirthdayFragment$1 fragment;

    @Override
    public final void run() {
        ViewAnimation.fadeOut(fragment.this$0.lyt_progress);
    }

    public BirthdayProgressFadeOut(BirthdayFragment$1 fragment) {
        this.fragment = fragment;
    }
}
