/*
 * A Runnable that passes the home screen's lyt_progress view to ViewAnimation.fadeOut; because it
 * touches a view, it has to run on the UI thread.
 */
package app.listeners;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

public final class FadeOutProgressRunnable implements Runnable {
    public final NewMainActivity activity;

    public FadeOutProgressRunnable(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fades out the home screen's loading overlay.
        ViewAnimation.fadeOut(this.activity.lyt_progress);
    }
}
