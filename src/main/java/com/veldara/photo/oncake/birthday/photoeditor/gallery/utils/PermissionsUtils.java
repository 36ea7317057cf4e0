/*
 * Checks one runtime permission at a time for a fragment. When the permission is missing, it asks
 * for it through the fragment and returns false, and the caller waits for
 * onRequestPermissionsResult. Each public method passes its own permission and request code.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionsUtils {

    /**
     * Request codes passed to requestPermissions. The fragment shown reads only grantResults, not
     * these codes.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_EXTERNAL_STORAGE = 2;

    public static boolean checkCameraPermission(Fragment fragment) {
        return checkPermission(fragment, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkWriteStoragePermission(Fragment fragment) {
        return checkPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the permission when it is missing; the fragment hears the answer in
     * onRequestPermissionsResult.
     */
    private static boolean checkPermission(Fragment fragment, String permission, int requestCode) {
        boolean granted = ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
        // Returns the state from before any request, so true means no dialog was started.
        return granted;
    }
}
