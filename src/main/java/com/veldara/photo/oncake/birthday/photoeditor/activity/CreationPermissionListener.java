/*
 * Routes the outcome of a Dexter multi-permission request made from NewMainActivity. Rationale
 * prompts are skipped by continuing the request at once. Once every permission is granted, it
 * opens CreationTabActivity with no transition animation. If any permission is permanently denied,
 * it calls SettingDialog.showSettingDialog. The two checks are independent, so a partial grant
 * with nothing permanently denied leaves the user where they were.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SettingDialog;
import com.veldara.photo.oncake.birthday.photoeditor.creation.CreationTabActivity;

import java.util.List;

public class CreationPermissionListener implements MultiplePermissionsListener {
  public final NewMainActivity activity;

  public CreationPermissionListener(NewMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
    // Continuing without a custom rationale lets the system prompt appear directly.
    permissionToken.continuePermissionRequest();
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
    if (multiplePermissionsReport.areAllPermissionsGranted()) {
      Intent intent = new Intent(activity, CreationTabActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      activity.startActivity(intent);
    }
    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()){SettingDialog.showSettingDialog(activity);}
  }
}
