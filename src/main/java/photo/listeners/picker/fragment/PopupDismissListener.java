/*
 * Restores the down arrow whenever the folder popup closes, whatever made it close.
 */
package photo.listeners.picker.fragment;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.veldara.photo.oncake.birthday.photoeditor.R;

/*
 * Dismiss listener resetting the arrow icon
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ImageView imageView;

    public PopupDismissListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onDismiss() {
        // This uses the same icon FolderToggleClickListener sets when it closes the popup, so a
        // tap outside and a toggle click end in the same state.
        this.imageView.setImageResource(R.drawable.arrow);
    }
}
