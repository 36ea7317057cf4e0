package photo.listeners.card;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardFrameAdapter;

import e.f.g_2;

/** @noinspection ALL*/
public final class DownloadProgressListener implements e.f.d_2 {
    public final CardFrameAdapter.MyVholder holder;

    public DownloadProgressListener(CardFrameAdapter.MyVholder myVholder) {
        this.holder = myVholder;
    }

    @Override
    public final void a(g_2 progress) {
        // Multiplying by 100L makes the product long. The division truncates, so b = 1 and f = 3
        // give 33.
        long percentJob = (progress.b * 100L) / progress.f;
        System.out.println(percentJob);

        holder.tvPercentage.setText(percentJob + "%");
        holder.progressBar.setProgress((int) percentJob);
    }
}
