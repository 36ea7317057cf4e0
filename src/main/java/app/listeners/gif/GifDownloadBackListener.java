/*
 * Makes a tapped view behave like the system Back key on the GIF download screen by calling its
 * onBackPressed.
 */
package app.listeners.gif;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFDownlodeActivity;

public final class GifDownloadBackListener implements View.OnClickListener {

    public final GIFDownlodeActivity activity;

    public GifDownloadBackListener(GIFDownlodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
