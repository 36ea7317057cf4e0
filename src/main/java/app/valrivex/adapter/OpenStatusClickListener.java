/*
 * Opens the tapped saved status in a viewer: paths ending in .jpg go to the image viewer under
 * extra key image, all others to the video viewer under key video. Both intents also carry the
 * type as text and atype 0, and use FLAG_ACTIVITY_NO_ANIMATION.
 */
package app.valrivex.adapter;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppSavedStatusesAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity.ImageViewerActivity;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity.VIdeoViewerActivity;

public final class OpenStatusClickListener implements View.OnClickListener {
    public final WhatsAppSavedStatusesAdaptor.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        ModelStatus status = holder.adaptor.arrayList.get(holder.getAdapterPosition());
        Intent intent;
        String full_path;
        String key;
        // The suffix check is case-sensitive, so a file ending in .JPG or .png is sent to the
        // video viewer.
        if (status.getFull_path().endsWith(".jpg")) {
            intent = new Intent(holder.adaptor.context, ImageViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            full_path = status.getFull_path();
            key = "image";
        } else {
            intent = new Intent(holder.adaptor.context, VIdeoViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            full_path = status.getFull_path();
            key = "video";
        }
        intent.putExtra(key, full_path);
        // Concatenating with the empty string turns the type into text, so a type of 1 is sent as
        // "1".
        intent.putExtra("type", "" + status.getType());
        intent.putExtra("atype", "0");
        holder.adaptor.context.startActivity(intent);
    }

    public OpenStatusClickListener(WhatsAppSavedStatusesAdaptor.MyViewHolder holder) {
        this.holder = holder;
    }
}
