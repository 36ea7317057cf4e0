package app.listeners.insta;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Instagram_main_fragment;

/**
 * Posts the builder's notification with the fixed id 150 on every run.
 */
public final class NotificationRunnable implements Runnable {

    public final Instagram_main_fragment.DownloadFileAsync task;

    public NotificationRunnable(Instagram_main_fragment.DownloadFileAsync task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.notificationManagerCompat.notify(150, task.notificationBuilder.build());
    }
}
