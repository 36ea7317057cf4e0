/*
 * Closes the fragment's dialog, then either starts an audio download for the URL or, when a file
 * of the derived name already sits in the Facebook download folder, shows a toast. The name comes
 * from the URL's last path segment with .mp4 swapped for .mp3, and the fragment's Download_IAV
 * does the downloading.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Fragment_Facebook;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public final class DownloadAudioClickListener implements View.OnClickListener {

    public final Fragment_Facebook fragment;
    public final String url;

    public DownloadAudioClickListener(Fragment_Facebook fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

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
        url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        // Cuts everything from the last ? and keeps what follows the last /, e.g. a/b/clip.mp4?x=1
        // gives clip.mp4, which the next line turns into clip.mp3.
        String videoName = StringUtils.substringAfterLast(StringUtils.substringBeforeLast(url, "?"), "/");
        String audioName = videoName.replace(".mp4", ".mp3");
        File file = new File(Utils.RootDirectoryFacebook + audioName);
        if (file.exists()) {
            if (!Utils.checkfb) {
                Utils.checkfb = true;
                Toast.makeText(fragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.Download_IAV(url, audioName, "Audio");
        }
    }
}
