/*
 * Dialog button handler that first cancels the dialog, then calls SettingDialog.openSettings with
 * the activity given at construction.
 */
package app.listeners.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.SettingDialog;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        di.cancel();
        SettingDialog.openSettings(activity);
    }
}
