package app.listeners.insta;

import android.view.View;
import android.widget.TextView;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.ShowInstaCreationActivity;

import e.f.e_2;

/**
 * Makes the given text view visible when this callback fires.
 */
public final class TextViewShowListener implements e_2 {

    public final TextView textView;

    public TextViewShowListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void a() {
        int defaultInt = ShowInstaCreationActivity.DEFAULT_INT;
        this.textView.setVisibility(View.VISIBLE);
    }
}
