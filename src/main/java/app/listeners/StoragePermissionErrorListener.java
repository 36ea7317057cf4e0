/*
 * Any Dexter permission-request error, whatever its kind, shows the short toast "Error occurred!"
 * on the home screen; nothing else changes.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

public final class StoragePermissionErrorListener implements PermissionRequestErrorListener {
    public final NewMainActivity activity;

    public StoragePermissionErrorListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
