package app.listeners.gif;

import android.graphics.Bitmap;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFDownlodeActivity;
import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFDownlodeActivity$1;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;

import e.d.a.b;
import e.d.a.i_2;
import e.d.a.j_2;
import e.d.a.t.e_2;

import java.util.Objects;

/**
 * Loads the image at FrameUtils.GIF_Url as a Bitmap and hands the result to a new
 * GIFDownlodeActivity$1.
 */
public final class GifLoadClickListener implements View.OnClickListener {

    public final GIFDownlodeActivity activity;

    public GifLoadClickListener(GIFDownlodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GIFDownlodeActivity activity = this.activity;
        j_2 requestManager = b.h(activity);
        Objects.requireNonNull(requestManager);
        // Relies on GIF_Url having been set by GifItemClickListener before this screen opened.
        // Because it is static, it holds the last item tapped.
        i_2 requestBuilder = (i_2) new i_2(requestManager.b_3, requestManager, Bitmap.class, requestManager.f).c(j_2.u).J(FrameUtils.GIF_Url).n(R.drawable.loading);
        requestBuilder.G(new GIFDownlodeActivity$1(activity), null, requestBuilder, e_2.a);
    }
}
