/*
 * When clicked on the home screen, asks through Dexter for the same pair of read and write
 * external storage permissions. This entry point differs only in which result listener and error
 * listener receive the outcome, and both listeners are built anew on each click.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.InstagramPermissionListener;

public final class RequestStoragePermissionListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public RequestStoragePermissionListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Results go to InstagramPermissionListener and errors to MainStorageErrorToast; onSameThread
        // delivers callbacks on the calling thread.
        Dexter.withContext(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new InstagramPermissionListener(activity)).withErrorListener(new MainStorageErrorToast(activity)).onSameThread().check();
    }
}
