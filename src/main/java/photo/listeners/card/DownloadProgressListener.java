package photo.listeners.card;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardFrameAdapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/** @noinspection ALL*/
public final class DownloadProgressListener implements OnProgressListener {
    public final CardFrameAdapter.MyVholder holder;

    public DownloadProgressListener(CardFrameAdapter.MyVholder myVholder) {
        this.holder = myVholder;
    }

    @Override
    public final void onProgress(Progress progress) {
        // Multiplying by 100L makes the product long. The division truncates, so 1 of 3 bytes
        // give 33.
        long percent = (progress.currentBytes * 100L) / progress.totalBytes;
        System.out.println(percent);

        holder.tvPercentage.setText(percent + "%");
        holder.progressBar.setProgress((int) percent);
    }
}
