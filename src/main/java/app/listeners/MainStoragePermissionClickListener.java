/*
 * Asks Dexter for both external storage permissions in one request. The combined result goes to
 * GifPermissionListener with the main activity. Request failures go to
 * PermissionErrorToastListener.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.GifPermissionListener;

// Requests the external storage read/write permissions before continuing.
public final class MainStoragePermissionClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainStoragePermissionClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // onSameThread delivers the callbacks on the thread that started check, which here is the
        // UI thread handling the click.
        Dexter.withContext(activity).withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new GifPermissionListener(activity))
                .withErrorListener(new PermissionErrorToastListener(activity))
                .onSameThread()
                .check();
    }
}
