/*
 * Mirrors the download progress of a story into a notification builder and into the adapter's
 * percentage text view.
 */
package app.listeners.insta;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.StoriesListAdapter;

import androidx.core.app.NotificationCompat;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class StoriesProgressListener implements OnProgressListener {

    public final StoriesListAdapter adapter;
    public final NotificationCompat.Builder notificationBuilder;

    public StoriesProgressListener(StoriesListAdapter adapter, NotificationCompat.Builder notificationBuilder) {
        this.adapter = adapter;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public final void onProgress(Progress progress) {
        // Whole-number percent, truncated: currentBytes=512 and totalBytes=2048 give 25. totalBytes must be non-zero, or the
        // long division throws ArithmeticException.
        long percent = progress.currentBytes * 100L / progress.totalBytes;
        // A maximum of 100 matches the percent scale, and false makes the bar determinate. Setting
        // values on the builder does not post the notification; that needs a separate notify call.
        notificationBuilder.setProgress(100, (int) percent, false);
        notificationBuilder.setContentText(percent + "%");
        // txtpercentage is a field of the adapter, not of a row, so every listener bound to this
        // adapter writes to the same view.
        adapter.txtpercentage.setText(percent + "%");
    }
}
