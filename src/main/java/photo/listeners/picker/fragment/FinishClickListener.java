/*
 * Closes the activity that hosts an ImagePickerFragment when the bound view is clicked.
 */
package photo.listeners.picker.fragment;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment.ImagePickerFragment;

/*
 * Click listener that finishes the parent activity
 */
public final class FinishClickListener implements View.OnClickListener {
    public final ImagePickerFragment fragment;

    public FinishClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity() throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        this.fragment.requireActivity().finish();
    }
}
