/*
 * Forwards a view click on the GIF download screen to that activity's SaveDialog method; the
 * listener holds no state of its own.
 */
package app.listeners.gif;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFDownlodeActivity;

public final class GifSaveClickListener implements View.OnClickListener {

    public final GIFDownlodeActivity activity;

    public GifSaveClickListener(GIFDownlodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.SaveDialog();
    }
}
