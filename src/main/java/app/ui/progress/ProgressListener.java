package app.ui.progress;

import com.veldara.photo.oncake.birthday.photoeditor.smarttab.FrameAdapter;

import e.f.d_2;

public final class ProgressListener implements d_2 {
    public final FrameAdapter.MyVholder holder;

    @Override
    public final void a(e.f.g_2 progress) {
        FrameAdapter.MyVholder holder = this.holder;
        // Integer percentage, truncated: b=512, f=2048 gives 25. A zero f throws
        // ArithmeticException.
        long percent = progress.b * 100L / progress.f;
        System.out.println(percent);
        holder.tvPercentage.setText(percent + "%");
        holder.progressBar.setProgress((int) percent);
    }

    public ProgressListener(FrameAdapter.MyVholder holder) {
        this.holder = holder;
    }
}
