package photo.listeners.picker.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.adapter.GalleryGridAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.Photo;

public final class PhotoCheckClickListener implements View.OnClickListener {
    public final GalleryGridAdapter adapter;
    public final GalleryGridAdapter.PhotoViewHolder holder;
    public final Photo photo;

    public PhotoCheckClickListener(GalleryGridAdapter adapter, GalleryGridAdapter.PhotoViewHolder holder, Photo photo) {
        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
    }

    @Override
    public final void onClick(View view) {
        // onItemCheckListener must be set before any click, since it is called with no null check.
        GalleryGridAdapter gridAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Photo photo = this.photo;
        // Passes the selection count this click would lead to
        gridAdapter.onItemCheckListener.onItemCheck(viewHolder.getAdapterPosition(), photo, gridAdapter.getSelectedPhotos().size() + (gridAdapter.isSelected(photo) ? -1 : 1));
    }
}
