/*
 * Receives a bitmap from a Glide request, stores it on the activity, inserts it into the
 * MediaStore image collection with the title "palette", and opens a system chooser to send the
 * returned content URI. Any exception along the way, including a null result from insertImage
 * reaching Uri.parse, is swallowed, and then no chooser appears.
 */
package com.veldara.photo.oncake.birthday.photoeditor.GIF;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    public final GIFDownlodeActivity activity;

    public ShareBitmapTarget(GIFDownlodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.activity.bitmap_share = bitmap;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // insertImage adds a new gallery entry on every share and returns its content URI as a
            // string, which Uri.parse turns back into a Uri for EXTRA_STREAM.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), this.activity.bitmap_share, "palette", "share palette")));
            this.activity.startActivity(Intent.createChooser(intent, "Share image using"));
        } catch (Exception e) {
        }
    }
}
