/*
 * Failure callback for the Dexter storage request that MainPermissionRequestClickListener starts.
 * Whatever the DexterError is, the main activity shows the same short toast and nothing else
 * happens.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Shows an "Error occurred! " toast when a Dexter permission request fails.
public final class MainPermissionErrorToast implements PermissionRequestErrorListener {
    public final NewMainActivity activity;

    public MainPermissionErrorToast(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError dexterError) {
        // The error argument is never read, so an ongoing request and an unexpected error produce
        // the same message.
        Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
