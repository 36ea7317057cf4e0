/*
 * Shows a Dexter permission-request error on the home screen as a short toast. The DexterError
 * value is never inspected, so every kind of error gets the same message.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

public final class PermissionErrorToastListener implements PermissionRequestErrorListener {
    public final NewMainActivity activity;

    public PermissionErrorToastListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
