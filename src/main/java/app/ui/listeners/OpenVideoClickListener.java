package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Fragment_Facebook;
import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Video_View;

/**
 * Closes any open dialog, then plays the link in Video_View.
 */
public final class OpenVideoClickListener implements View.OnClickListener {

    public final Fragment_Facebook fragment;
    public final String url;

    public OpenVideoClickListener(Fragment_Facebook fragment_facebook, String str) {
        this.fragment = fragment_facebook;
        this.url = str;
    }

    public void onClick(View view) {
        Fragment_Facebook fragment_facebook = this.fragment;
        String str = this.url;
        try {
            Dialog dialog = fragment_facebook.dialog;
            if (dialog != null && dialog.isShowing()) {
                fragment_facebook.dialog.dismiss();
            }
        } catch (Exception unused) {
        } finally {
            // Cleared in finally so the field is null even if dismiss threw.
            fragment_facebook.dialog = null;
        }
        // Only five escapes are undone, and the result goes to the player as its path.
        str = str.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        Intent intent = new Intent(fragment_facebook.mContext, Video_View.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intent.putExtra("path", str);
        fragment_facebook.mContext.startActivity(intent);
    }
}
