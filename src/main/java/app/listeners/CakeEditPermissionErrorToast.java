/*
 * Error callback for the editor's Dexter storage request. Every DexterError produces the same
 * short toast on the editor activity and nothing else, with no retry and no logging.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Shows an "Error occurred! " toast when a Dexter permission request fails.
public final class CakeEditPermissionErrorToast implements PermissionRequestErrorListener {
    public final CakeEditActivity activity;

    public CakeEditPermissionErrorToast(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError dexterError) {
        // The error kind is not checked, so an ongoing-request error and an unexpected error look
        // the same to the user.
        Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

}
