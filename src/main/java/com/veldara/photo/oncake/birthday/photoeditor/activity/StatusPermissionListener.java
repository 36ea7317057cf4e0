/*
 * Turns a Dexter permission report into navigation for NewMainActivity. The rationale step is
 * continued immediately. WAStatusActivity opens without animation once every requested permission
 * is granted. SettingDialog appears when any permission is permanently denied. Refusals that are
 * not permanent lead to neither result.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SettingDialog;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.WAStatusActivity;

import java.util.List;

public class StatusPermissionListener implements MultiplePermissionsListener {
  public final NewMainActivity activity;

  public StatusPermissionListener(NewMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
    // Proceeds to the system prompt without showing any rationale first.
    permissionToken.continuePermissionRequest();
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

    if (multiplePermissionsReport.areAllPermissionsGranted()) {
      Intent intent = new Intent(activity, WAStatusActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      activity.startActivity(intent);
    }
    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()){SettingDialog.showSettingDialog(activity);}
  }
}
