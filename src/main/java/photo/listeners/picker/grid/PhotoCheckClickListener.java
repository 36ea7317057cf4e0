package photo.listeners.picker.grid;

import android.view.View;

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
        // Passes the selection count this click would lead to
        adapter.onItemCheckListener.onItemCheck(holder.getAdapterPosition(), photo, adapter.getSelectedPhotos().size() + (adapter.isSelected(photo) ? -1 : 1));
    }
}
