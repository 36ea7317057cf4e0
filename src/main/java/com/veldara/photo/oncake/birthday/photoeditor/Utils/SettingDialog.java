/*
 * showSettingDialog builds a dialog whose settings button is handled by OpenSettingsListener and
 * whose cancel button is handled by CancelDialogListener. openSettings opens this app's details
 * screen in the system settings.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.listeners.dialog.CancelDialogListener;
import app.listeners.dialog.OpenSettingsListener;

public class SettingDialog {

    /**
     * Shown when a permission was denied for good: only the settings screen can grant it now.
     */
    public static void showSettingDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                .setPositiveButton("GOTO SETTINGS", new OpenSettingsListener(activity))
                .setNegativeButton("Cancel", CancelDialogListener.INSTANCE)
                .show();
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" scheme URI with this app's package name selects its own details screen.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Starting for a result means the activity's onActivityResult receives request code 101
        // when the user leaves the settings screen.
        activity.startActivityForResult(intent, 101);
    }
}
