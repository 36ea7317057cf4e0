/*
 * On click, asks Dexter for read and write external storage access for the editor. The combined
 * result goes to CakeEditPermissionsListener, which decides what happens next. Request failures go
 * to CakeEditPermissionErrorToast.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditPermissionsListener;

// Requests the external storage read/write permissions before continuing.
public final class CakeEditPermissionClickListener implements View.OnClickListener {
    public final CakeEditActivity activity;

    public CakeEditPermissionClickListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both permissions are asked for in one request, so the listener gets one combined report.
        // onSameThread delivers the callbacks on the thread that called check, which here is the
        // UI thread handling the click.
        Dexter.withContext(activity).withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new CakeEditPermissionsListener(activity))
                .withErrorListener(new CakeEditPermissionErrorToast(activity))
                .onSameThread()
                .check();
    }
}
