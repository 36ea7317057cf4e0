package photo.listeners.picker.fragment;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment.ImagePickerFragment;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.utils.MediaStoreHelper;

import java.util.List;

/*
 * Delegates photo results callback to showDirectories of ImagePickerFragment
 */
public final class PhotosResultListener implements MediaStoreHelper.PhotosResultCallback {
    public final ImagePickerFragment fragment;

    public PhotosResultListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The list type is raw, so the directory element type is not checked here.
     */
    @Override
    public final void onResultCallback(List directories) {
        // Passes the fragment explicitly because showDirectories is static.
        ImagePickerFragment.showDirectories(fragment, directories);
    }
}
