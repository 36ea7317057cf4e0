/*
 * As a Runnable it can be posted to run later. host.lyt_progress is read when run executes, not
 * when the task is constructed.
 */
package app.listeners.gif;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFActivity;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;

/**
 * Runnable that fades out the GIF screen's progress layout.
 */
public final class ProgressFadeOutTask implements Runnable {

    public final GIFActivity host;

    public ProgressFadeOutTask(GIFActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ViewAnimation.fadeOut(host.lyt_progress);
    }
}
