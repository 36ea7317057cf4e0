package photo.listeners.picker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePickerActivity;

/*
 * Click listener that returns the first selected image of ImagePickerActivity as the result
 */
public final class SelectDoneClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;

    public SelectDoneClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImagePickerActivity act = this.activity;
        // With nothing selected the picker stays open and sets no result.
        if (act.selectedImageList.size() == 0) {
            Toast.makeText(act, "Please select Image First.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // Only the first path is returned, even when more are selected.
        intent.putExtra("SELECTED_PHOTOS", act.selectedImageList.get(0));
        // -1 equals Activity.RESULT_OK.
        act.setResult(-1, intent);
        act.finish();
    }
}
