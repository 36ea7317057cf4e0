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

    public RepostClickListener(View_Image_Activity view_image_activity) {
        this.activity = view_image_activity;
    }

    @Override
    public void onClick(View view) {
        View_Image_Activity view_image_activity = this.activity;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            // setPackage limits the share to that one app.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(view_image_activity, view_image_activity.getPackageName() + ".provider", new File(view_image_activity.imgpah)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            view_image_activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(view_image_activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
