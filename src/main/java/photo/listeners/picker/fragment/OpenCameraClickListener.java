/*
 * Asks ImagePickerFragment to open the camera, but only when both permission checks pass.
 */
package photo.listeners.picker.fragment;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment.ImagePickerFragment;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.utils.PermissionsUtils;

/*
 * Click listener that opens the camera in ImagePickerFragment after permission checks
 */
public final class OpenCameraClickListener implements View.OnClickListener {
    public final ImagePickerFragment fragment;

    public OpenCameraClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // && stops early, so the storage check runs only after the camera check returns true, and
        // the camera opens only when both return true.
        if (PermissionsUtils.checkCameraPermission(fragment) && PermissionsUtils.checkWriteStoragePermission(fragment)) {
            fragment.openCamera();
        }
    }
}
