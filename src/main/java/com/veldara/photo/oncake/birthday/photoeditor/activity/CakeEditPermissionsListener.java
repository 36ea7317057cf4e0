/*
 * Handles the result of a Dexter multi-permission request from the cake editor. When every
 * permission is granted, it starts the image picker for one photo with no preview and no camera.
 * When any permission is permanently denied, it shows the settings dialog; the two checks are
 * independent.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SettingDialog;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePicker;

import java.util.List;

public class CakeEditPermissionsListener implements MultiplePermissionsListener {
    public final CakeEditActivity activity;

    public CakeEditPermissionsListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {
            ImagePicker.builder().setPhotoCount(1).setPreviewEnabled(false).setShowCamera(false).start(this.activity);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            SettingDialog.showSettingDialog(this.activity);
        }
    }

    /**
     * Continues the request straight away, without showing any explanation first.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }

}
