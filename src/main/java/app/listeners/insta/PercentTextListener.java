package app.listeners.insta;

import android.widget.TextView;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.ShowInstaCreationActivity;

import e.f.d_2;
import e.f.g_2;

public final class PercentTextListener implements d_2 {

    public final TextView textView;

    public PercentTextListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void a(g_2 progress) {
        int defaultInt = ShowInstaCreationActivity.DEFAULT_INT;
        // Truncated whole percent, for example b=1 and f=3 give "33%". f must be non-zero.
        this.textView.setText((progress.b * 100L / progress.f ) + "%");
    }
}
