/*
 * Keeps NewMainActivity's permission_rel banner in step with a Dexter permission request. The
 * rationale step is continued at once. When the report says all permissions are granted, the
 * activity's two storage permissions are checked again. The banner is hidden when both are held
 * and shown otherwise. A permanent denial opens SettingDialog.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SettingDialog;

import java.util.List;

public class PermissionStateListener implements MultiplePermissionsListener {
  public final NewMainActivity activity;

  public PermissionStateListener(NewMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
    permissionToken.continuePermissionRequest();
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
    if (multiplePermissionsReport.areAllPermissionsGranted()) {

      // Re-reads permissions[0] and permissions[1] through hasPermission rather than trusting the
      // report; the early return skips the denial check, which cannot be true after a full grant.
      if(activity.hasPermission(activity.permissions[0]) && activity.hasPermission(activity.permissions[1])) {
        activity.permission_rel.setVisibility(View.GONE);
        return;
      } else {
        activity.permission_rel.setVisibility(View.VISIBLE);
      }
    }
    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()){ SettingDialog.showSettingDialog(activity);}
  }
}
