/*
 * Closes the fragment's dialog, decodes a few percent-escapes in the given URL and opens it in the
 * Video_View activity under the path extra, with no launch animation.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Fragment_Facebook;
import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Video_View;

public final class OpenVideoClickListener implements View.OnClickListener {

    public final Fragment_Facebook fragment;
    public final String url;

    public OpenVideoClickListener(Fragment_Facebook fragment, String url) {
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
        Intent intent = new Intent(fragment.mContext, Video_View.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("path", url);
        fragment.mContext.startActivity(intent);
    }
}
