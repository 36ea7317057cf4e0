/*
 * When clicked on the home screen, asks through Dexter for read and write external storage
 * permission together. The request runs again on each click, with a new result listener and a new
 * error listener built each time, so no state from one click carries over to the next.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.FacebookPermissionListener;

public final class RequestGalleryPermissionListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public RequestGalleryPermissionListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Results go to FacebookPermissionListener and errors to MainPermissionErrorToastAlt; onSameThread
        // delivers callbacks on the calling thread.
        Dexter.withContext(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new FacebookPermissionListener(activity)).withErrorListener(new MainPermissionErrorToastAlt(activity)).onSameThread().check();
    }
}
