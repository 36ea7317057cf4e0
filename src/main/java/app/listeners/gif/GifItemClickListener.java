/*
 * Opens the GIF download screen for one adapter row. The row's image URL is handed over through
 * the static FrameUtils.GIF_Url field rather than an intent extra, and GifLoadClickListener later
 * reads that field.
 */
package app.listeners.gif;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFDownlodeActivity;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;

public final class GifItemClickListener implements View.OnClickListener {

    public final GIFAdapter adapter;
    public final int position;

    public GifItemClickListener(GIFAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.mcontext, GIFDownlodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // This must be set before startActivity, so that the download screen and its load button
        // find this row's URL and not an earlier one.
        FrameUtils.GIF_Url = adapter.mlistiem.get(position).getImage();
        adapter.mcontext.startActivity(intent);
    }
}
