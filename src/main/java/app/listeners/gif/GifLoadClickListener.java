/*
 * Click handler on the GIF download screen. It fetches the URL that GifItemClickListener left in
 * FrameUtils.GIF_Url and passes the decoded bitmap to ShareBitmapTarget.
 */
package app.listeners.gif;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFDownlodeActivity;
import com.veldara.photo.oncake.birthday.photoeditor.GIF.ShareBitmapTarget;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Objects;

/**
 * Loads the image at FrameUtils.GIF_Url as a Bitmap and hands the result to a new
 * ShareBitmapTarget.
 */
public final class GifLoadClickListener implements View.OnClickListener {

    public final GIFDownlodeActivity activity;

    public GifLoadClickListener(GIFDownlodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RequestManager requestManager = Glide.with(activity);
        // Fails at once with NullPointerException, rather than later in the request chain.
        Objects.requireNonNull(requestManager);
        // The loading drawable shows while the request runs. asBitmap yields a single still
        // Bitmap, not an animated drawable.
        requestManager.asBitmap().load(FrameUtils.GIF_Url).placeholder(R.drawable.loading)
                .into(new ShareBitmapTarget(activity));
    }
}
