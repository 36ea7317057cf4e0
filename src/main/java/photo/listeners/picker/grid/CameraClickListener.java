package photo.listeners.picker.grid;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.adapter.GalleryGridAdapter;

/*
 * Click listener for camera item in GalleryGridAdapter delegating to the adapter's camera click listener
 */
public final class CameraClickListener implements View.OnClickListener {
    public final GalleryGridAdapter adapter;

    public CameraClickListener(GalleryGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time, so a listener set after construction still applies. A null listener
        // makes the tap do nothing.
        View.OnClickListener onCameraClickListener = this.adapter.onCameraClickListener;
        if (onCameraClickListener != null) {
            onCameraClickListener.onClick(v);
        }
    }
}
