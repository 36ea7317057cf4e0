/*
 * Finishes the picker with a result when the done control is clicked, but only once something is
 * selected.
 */
package photo.listeners.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePicker;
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
        // With an empty selection it only shows a toast, and the activity stays open.
        if (activity.selectedImageList.size() == 0) {
            Toast.makeText(activity, "Please select Image First.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // Only element 0 is returned: with two paths selected, only the first one picked goes
        // back.
        intent.putExtra(ImagePicker.KEY_SELECTED_PHOTOS, activity.selectedImageList.get(0));
        // The result is set before finish() so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
