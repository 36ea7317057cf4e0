package app.listeners;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity$7;

/**
 * Runnable that hides the main screen's progress layout.
 */
public final class FadeOutProgressRunnable implements Runnable {
    public final NewMainActivity$7 activity;

    public FadeOutProgressRunnable(NewMainActivity$7 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The lyt_progress view is reached through this$0 of NewMainActivity$7.
        ViewAnimation.fadeOut(this.activity.this$0.lyt_progress);
    }
}
