package app.listeners.insta;

import android.widget.TextView;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class PercentTextListener implements OnProgressListener {

    public final TextView textView;

    public PercentTextListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onProgress(Progress progress) {
        // Truncated whole percent, for example currentBytes=1 and totalBytes=3 give "33%". totalBytes must be non-zero.
        this.textView.setText((progress.currentBytes * 100L / progress.totalBytes ) + "%");
    }
}
