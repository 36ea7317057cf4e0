/*
 * Makes a given text view visible whenever a download starts or resumes, for progress text that
 * stays hidden until then.
 */
package app.listeners.insta;

import android.view.View;
import android.widget.TextView;

import com.downloader.OnStartOrResumeListener;

public final class TextViewShowListener implements OnStartOrResumeListener {

    public final TextView textView;

    public TextViewShowListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onStartOrResume() {
        this.textView.setVisibility(View.VISIBLE);
    }
}
