/*
 * Adds a checked photo's path to ImagePickerActivity's selection, unless the selection has already
 * reached maxCount. After each accepted add it rebuilds the horizontal strip of selected images.
 */
package photo.listeners.picker;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePickerActivity;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.Photo;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.event.OnItemCheckListener;

/*
 * Selection listener for ImagePickerActivity that enforces a maximum number of selected images
 */
public final class MaxSelectionListener implements OnItemCheckListener {
    public final ImagePickerActivity activity;
    public final int maxCount;

    public MaxSelectionListener(ImagePickerActivity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public final void onItemCheck(int position, Photo photo, int allSelected) {
        // The check runs before adding, so with maxCount 3 and 3 paths already held, the click
        // only shows a toast and nothing changes; with maxCount 0 every check is refused.
        if (activity.selectedImageList.size() >= maxCount) {
            Toast.makeText(activity, "can't select more than " + maxCount + " image", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.selectedImageList.add(photo.getPath());
        // Each accepted check replaces the adapter and layout manager with new ones instead of
        // updating the existing ones, so the strip is fully redrawn.
        activity.selectedImageAdapter = new ImagePickerActivity.SelectedImageAdapter(activity, activity.selectedImageList);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.recyclerView.setAdapter(activity.selectedImageAdapter);
        activity.selectedImageAdapter.notifyDataSetChanged();
    }
}
