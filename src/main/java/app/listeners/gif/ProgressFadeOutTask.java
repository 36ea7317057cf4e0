package app.listeners.gif;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFActivity$1;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.ViewAnimation;

/**
 * Runnable that fades out the GIF screen's progress layout, reached through the host's outer
 * activity reference.
 */
public final class ProgressFadeOutTask implements Runnable {

    public final GIFActivity$1 host;

    public ProgressFadeOutTask(GIFActivity$1 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ViewAnimation.fadeOut(host.this$0.lyt_progress);
    }
}
