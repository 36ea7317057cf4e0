/*
 * Deletes the saved status shown in this row, then calls the adapter's sharePerAds, which runs
 * even if an out-of-range position stops the delete.
 */
package app.valrivex.adapter;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppSavedStatusesAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

public final class DeleteStatusClickListener implements View.OnClickListener {
    public final WhatsAppSavedStatusesAdaptor.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        try {
            ModelStatus status = holder.adaptor.arrayList.get(holder.getAdapterPosition());
            holder.adaptor.deleteFile(status.getFull_path(), holder.getAdapterPosition());
        } catch (IndexOutOfBoundsException e) {}
        holder.adaptor.sharePerAds();
    }

    public DeleteStatusClickListener(WhatsAppSavedStatusesAdaptor.MyViewHolder holder) {
        this.holder = holder;
    }
}
