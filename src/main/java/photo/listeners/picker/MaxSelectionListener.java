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
        ImagePickerActivity act = this.activity;
        int max = this.maxCount;
        // The check runs before the add, so the list never grows past maxCount.
        if (act.selectedImageList.size() >= max) {
            Toast.makeText(act, "can't select more than " + max + " image", Toast.LENGTH_SHORT).show();
            return;
        }
        act.selectedImageList.add(photo.getPath());
        // A new adapter is built on each add, so the selected strip always shows the full current
        // list.
        act.selectedImageAdapter = new ImagePickerActivity.SelectedImageAdapter(act, act.selectedImageList);
        act.recyclerView.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
        act.recyclerView.setAdapter(act.selectedImageAdapter);
        act.selectedImageAdapter.notifyDataSetChanged();
    }
}
