package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SharePreferenceUtil;
import com.veldara.photo.oncake.birthday.photoeditor.activity.Saveshare_ImageActivity;

/**
 * Shares the saved image directly with WhatsApp.
 */
public final class ShareWhatsAppListener implements View.OnClickListener {
    public final Saveshare_ImageActivity activity;

    public ShareWhatsAppListener(Saveshare_ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // setPackage limits the share to that one app.
            intent.setPackage("com.whatsapp");
            // The authority must match the FileProvider authority declared for this package.
            // Source "Frame" shares SharePreferenceUtil.file; any other source shares
            // FrameUtils.GIF_path.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", activity.imageSource.equals("Frame") ? SharePreferenceUtil.file : FrameUtils.GIF_path));
            // Started directly: a chooser would hide a missing app, so no exception would reach the toast.
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
