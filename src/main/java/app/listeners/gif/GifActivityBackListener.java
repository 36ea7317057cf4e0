/*
 * Routes a view click to the GIF activity's back handling, so the tapped view acts like the system
 * Back key.
 */
package app.listeners.gif;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFActivity;

public final class GifActivityBackListener implements View.OnClickListener {

    public final GIFActivity activity;

    public GifActivityBackListener(GIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
