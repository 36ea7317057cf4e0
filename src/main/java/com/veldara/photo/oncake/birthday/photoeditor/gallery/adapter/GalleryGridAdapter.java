/*
 * Adapts the picker's folder list to a RecyclerView grid of photo tiles for the current folder.
 * Position 0 becomes a camera tile only when the camera is enabled and the folder at
 * INDEX_ALL_PHOTOS is current; every other position maps to a photo of that folder, shifted down
 * by one when the camera tile is present. The adapter keeps references to the caller's directory
 * list and selected-path list rather than copies, so changes the fragment makes to them appear
 * after a notifyDataSetChanged. Camera tiles get their icon and click listener once, at creation.
 * Photo tiles are loaded through Glide and get a new click listener on every bind.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.Photo;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.PhotoDirectory;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.event.OnItemCheckListener;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.utils.MediaStoreHelper;

import java.io.File;
import java.util.Collection;
import java.util.List;

import photo.listeners.picker.grid.CameraClickListener;
import photo.listeners.picker.grid.PhotoCheckClickListener;

/**
 * Grid of the current folder's photos, with a camera tile first in "All Images" when enabled.
 */
public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.PhotoViewHolder> {

    /**
     * getItemViewType returns these values, and onCreateViewHolder checks for ITEM_TYPE_CAMERA to
     * set up the camera tile.
     */
    public static final int ITEM_TYPE_CAMERA = 100;
    public static final int ITEM_TYPE_PHOTO = 101;

    private final Context context;
    private final List<PhotoDirectory> photoDirectories;
    private final List<String> selectedPhotos;
    /**
     * Index into photoDirectories, starting on the combined folder. It must be a valid index
     * whenever photoDirectories is not empty, because getCurrentPhotos calls get with it directly.
     */
    private int currentDirectoryIndex = MediaStoreHelper.INDEX_ALL_PHOTOS;
    private boolean hasCamera = true;
    /**
     * ImagePickerFragment assigns an OpenCameraClickListener here.
     */
    public View.OnClickListener onCameraClickListener;
    public OnItemCheckListener onItemCheckListener;

    /**
     * selectedPhotos is the picker's own list of chosen paths.
     */
    public GalleryGridAdapter(Context context, List<PhotoDirectory> photoDirectories, List<String> selectedPhotos) {
        this.context = context;
        // The list is stored, not copied, so the fragment's later clear and addAll on it show
        // through getCurrentPhotos and getItemCount.
        this.photoDirectories = photoDirectories;
        this.selectedPhotos = selectedPhotos;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

    public void setShowCamera(boolean hasCamera) {
        // This only records the flag. showCamera still also requires the combined folder, and the
        // caller must notify the adapter before the grid changes.
        this.hasCamera = hasCamera;
    }

    public boolean showCamera() {
        // For example, with hasCamera true, index 0 gives true, while index 2 gives false. The
        // tile therefore appears only in the combined folder.
        return hasCamera && currentDirectoryIndex == MediaStoreHelper.INDEX_ALL_PHOTOS;
    }

    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        // This does not notify the adapter. After switching folders, call notifyDataSetChanged so
        // the item count and view types are recomputed.
        this.currentDirectoryIndex = currentDirectoryIndex;
    }

    public List<Photo> getCurrentPhotos() {
        // Before any folders arrive, this returns an empty list. getItemCount is then 0, or 1 when
        // the camera tile is shown.
        return photoDirectories.isEmpty() ? java.util.Collections.<Photo>emptyList() : photoDirectories.get(currentDirectoryIndex).getPhotos();
    }

    public Collection<String> getSelectedPhotos() {
        // Returns the live list shared with the picker, not a snapshot.
        return selectedPhotos;
    }

    public boolean isSelected(Photo photo) {
        // Selection is matched by path string, so two Photo objects with equal paths count as the
        // same pick.
        return selectedPhotos.contains(photo.getPath());
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with the camera shown, position 0 is the camera and position 3 is a photo.
        // Without it, every position is a photo.
        return showCamera() && position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, and the camera variant is then altered in
        // place.
        PhotoViewHolder holder = new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_photo, parent, false));
        if (viewType == ITEM_TYPE_CAMERA) {
            // CENTER shows the icon at its natural size instead of cropping it the way photos are
            // cropped.
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivPhoto.setImageResource(R.drawable.picker_camera);
            // The camera tile never changes between binds, so its listener is attached once here
            // instead of in onBindViewHolder.
            holder.itemView.setOnClickListener(new CameraClickListener(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Camera tiles are skipped because they were fully set up when created.
        if (getItemViewType(position) == ITEM_TYPE_PHOTO) {
            // The camera tile takes position 0, so positions are shifted down by one. For example,
            // position 1 becomes photo index 0, and position 5 becomes index 4.
            Photo photo = getCurrentPhotos().get(showCamera() ? position - 1 : position);
            Glide.with(context).load(new File(photo.getPath())).centerCrop().into(holder.ivPhoto);
            // A new listener is made on each bind so that it refers to the photo now shown. A
            // recycled holder would otherwise act on the photo it showed before.
            holder.itemView.setOnClickListener(new PhotoCheckClickListener(this, holder, photo));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 photos in the combined folder with the camera enabled gives 11 items,
        // while the same 10 photos in any other folder give 10.
        return getCurrentPhotos().size() + (showCamera() ? 1 : 0);
    }
}
