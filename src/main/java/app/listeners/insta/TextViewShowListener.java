package app.listeners.insta;

import android.view.View;
import android.widget.TextView;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.ShowInstaCreationActivity;

import com.downloader.OnStartOrResumeListener;

/**
 * Makes the given text view visible when this callback fires.
 */
public final class TextViewShowListener implements OnStartOrResumeListener {

    public final TextView textView;

    public TextViewShowListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onStartOrResume() {
        int defaultInt = ShowInstaCreationActivity.DEFAULT_INT;
        this.textView.setVisibility(View.VISIBLE);
    }
}
