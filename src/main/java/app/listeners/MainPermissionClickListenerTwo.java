/*
 * Asks Dexter for both external storage permissions in one request. The combined result goes to
 * CreationPermissionListener with the main activity. Request failures go to MainDexterErrorToast.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CreationPermissionListener;

// Requests the external storage read/write permissions before continuing.
public final class MainPermissionClickListenerTwo implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainPermissionClickListenerTwo(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // onSameThread delivers both callbacks on the thread that started check, which here is the
        // UI thread of the click.
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new CreationPermissionListener(activity))
                .withErrorListener(new MainDexterErrorToast(activity))
                .onSameThread()
                .check();
    }
}
