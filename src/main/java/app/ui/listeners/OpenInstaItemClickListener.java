/*
 * Forwards a row click to the adapter's instaClick callback with the position captured at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Insta_Download_Adapter_new;

/** Passes the clicked position on to the adapter's item click callback. */
public final class OpenInstaItemClickListener implements View.OnClickListener {

    public final Insta_Download_Adapter_new adapter;
    public final int position;

    public OpenInstaItemClickListener(Insta_Download_Adapter_new adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    public void onClick(View view) {
        // While the adapter's path list is empty the click is dropped, so no stale position
        // reaches the callback.
        if (adapter.strings.size() != 0) {
            adapter.instaClick.onClick(position);
        }
    }
}
