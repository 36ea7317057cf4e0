/*
 * Removes one entry from the selected-image strip when its remove control is clicked, then redraws
 * the strip.
 */
package photo.listeners.picker;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePickerActivity;

/*
 * Click listener that removes the image at position from SelectedImageAdapter
 */
public final class RemoveImageClickListener implements View.OnClickListener {
    public final ImagePickerActivity.SelectedImageAdapter adapter;
    public final int position;

    public RemoveImageClickListener(ImagePickerActivity.SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        // The index is fixed when the listener is built, so it refers to the row's place at bind
        // time.
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // If that index is past the list's end, List.remove(int) throws IndexOutOfBoundsException.
        adapter.selectedImageList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
