/*
 * Download progress callback that writes the completed percentage into one FrameAdapter row's
 * label and progress bar.
 */
package app.ui.progress;

import com.veldara.photo.oncake.birthday.photoeditor.smarttab.FrameAdapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class ProgressListener implements OnProgressListener {
    public final FrameAdapter.MyVholder holder;

    @Override
    public final void onProgress(Progress progress) {
        // Integer percentage, truncated: 512 of 2048 bytes gives 25. A zero total throws
        // ArithmeticException.
        long percent = progress.currentBytes * 100L / progress.totalBytes;
        System.out.println(percent);
        holder.tvPercentage.setText(percent + "%");
        // The cast keeps the value intact because the percentage stays within 0 to 100 while
        // currentBytes does not exceed totalBytes.
        holder.progressBar.setProgress((int) percent);
    }

    public ProgressListener(FrameAdapter.MyVholder holder) {
        this.holder = holder;
    }
}
