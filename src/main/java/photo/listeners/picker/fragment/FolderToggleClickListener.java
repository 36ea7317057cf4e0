/*
 * Opens or closes the folder popup of an ImagePickerFragment. The arrow icon is flipped to match
 * the popup's new state.
 */
package photo.listeners.picker.fragment;

import android.view.View;
import android.widget.ImageView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment.ImagePickerFragment;

/*
 * Click listener that toggles the folder popup for ImagePickerFragment
 */
public final class FolderToggleClickListener implements View.OnClickListener {
    public final ImageView arrowView;
    public final ImagePickerFragment fragment;

    public FolderToggleClickListener(ImagePickerFragment fragment, ImageView arrowView) {
        this.fragment = fragment;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View view) {
        // If the popup is open it is closed and the arrow is reset; otherwise the popup is opened.
        if (fragment.listPopupWindow.isShowing()) {
            fragment.listPopupWindow.dismiss();
            arrowView.setImageResource(R.drawable.arrow);
        } else if (!fragment.requireActivity().isFinishing()) {
            // The height is adjusted before show() so the popup appears at its computed size.
            fragment.adjustHeight();
            arrowView.setImageResource(R.drawable.arrow_up);
            fragment.listPopupWindow.show();
        }
    }
}
