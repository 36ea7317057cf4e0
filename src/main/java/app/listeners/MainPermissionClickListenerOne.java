/*
 * Asks Dexter for both external storage permissions in one request. The combined result goes to
 * PermissionStateListener with the main activity. Request failures go to
 * StoragePermissionErrorListener.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.PermissionStateListener;

// Requests the external storage read/write permissions before continuing.
public final class MainPermissionClickListenerOne implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainPermissionClickListenerOne(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // onSameThread makes Dexter call back on the thread that ran check, which is the UI thread
        // handling the click, so the listeners can update views directly.
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionStateListener(activity))
                .withErrorListener(new StoragePermissionErrorListener(activity))
                .onSameThread()
                .check();
    }
}
