/*
 * Sends the file at the activity's imgPath to the single app whose package is set, through a
 * content URI from the app's FileProvider, and shows a toast when any step throws.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.View_Image_Activity;

import java.io.File;

/**
 * Reposts the viewed file straight to WhatsApp.
 */
public final class RepostClickListener implements View.OnClickListener {
    public final View_Image_Activity activity;

    public RepostClickListener(View_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            // setPackage limits the share to that one app.
            intent.setPackage("com.whatsapp");
            // The authority has to match the provider declared as the package name plus
            // ".provider". getUriForFile throws for a file outside the provider's configured
            // roots, and the catch turns that into the same toast.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.imgPath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
