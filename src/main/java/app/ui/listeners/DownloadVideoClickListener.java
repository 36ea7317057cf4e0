/*
 * Closes the fragment's dialog, decodes a few percent-escapes in the video URL and takes a file
 * name from its last path segment. If that file already exists in the Facebook download folder a
 * toast is shown, guarded by Utils.checkfb; otherwise the fragment's Download_IAV fetches it as
 * Video.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Fragment_Facebook;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public final class DownloadVideoClickListener implements View.OnClickListener {

    public final Fragment_Facebook fragment;
    public final String url;

    public DownloadVideoClickListener(Fragment_Facebook fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        String url = this.url;
        try {
            Dialog dialog = fragment.dialog;
            if (dialog != null && dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            fragment.dialog = null;
        }
        // Only %3A, %2F, %3F, %3D and %26 are decoded; other escapes stay as they are.
        url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");

        String fileName = StringUtils.substringAfterLast(StringUtils.substringBeforeLast(url, "?"), "/");

        File file = new File(Utils.RootDirectoryFacebook + fileName);

        if (file.exists()) {
            // Utils.checkfb is set but not reset here, so only the first repeat shows the toast.
            if (!Utils.checkfb) {
                Utils.checkfb = true;
                Toast.makeText(fragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.Download_IAV(url, fileName, "Video");
        }
    }
}
