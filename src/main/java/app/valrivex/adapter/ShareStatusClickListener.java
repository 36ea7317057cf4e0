/*
 * Shares the tapped saved status with a MIME type picked from its extension: .jpg as image/jpg,
 * .mp4 as video/mp4.
 */
package app.valrivex.adapter;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppSavedStatusesAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

public final class ShareStatusClickListener implements View.OnClickListener {
    public final WhatsAppSavedStatusesAdaptor.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        // There is no catch here, so a stale adapter position such as -1 makes get throw.
        ModelStatus status = holder.adaptor.arrayList.get(holder.getAdapterPosition());
        if (status.getFull_path().endsWith(".jpg")) {
            holder.adaptor.shareVia("image/jpg", status.getFull_path());
        } else if (status.getFull_path().endsWith(".mp4")) {
            holder.adaptor.shareVia("video/mp4", status.getFull_path());
        }
        holder.adaptor.sharePerAds();
    }

    public ShareStatusClickListener(WhatsAppSavedStatusesAdaptor.MyViewHolder holder) {
        this.holder = holder;
    }
}
