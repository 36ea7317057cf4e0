/*
 * Builds an ACTION_SEND intent with any MIME type, wraps imgPath in a FileProvider Uri under the
 * package-name-plus-.provider authority, and offers it through a chooser titled Share via.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.View_Image_Activity;

import java.io.File;

/**
 * Shares the file at the activity's imgPath through a system chooser.
 */
public final class ShareImageClickListener implements View.OnClickListener {

    public final View_Image_Activity activity;

    public ShareImageClickListener(View_Image_Activity activity) {

        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            File file = new File(activity.imgPath);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            // Failures such as a path outside the provider's configured roots land here, are
            // printed and leave the click without effect.
            e.printStackTrace();
        }
    }
}
