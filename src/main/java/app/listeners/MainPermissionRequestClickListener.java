/*
 * Asks Dexter for both external storage permissions in one request. The combined outcome goes to
 * StatusPermissionListener with the main activity. Request failures go to
 * MainPermissionErrorToast.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.StatusPermissionListener;

// Requests the external storage read/write permissions before continuing.
public final class MainPermissionRequestClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainPermissionRequestClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // onSameThread makes the permission and error callbacks run on the thread that called
        // check, which is the UI thread of this click, so they can touch views.
        Dexter.withContext(activity).withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new StatusPermissionListener(activity))
                .withErrorListener(new MainPermissionErrorToast(activity))
                .onSameThread()
                .check();
    }
}
