package app.ui.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Insta_Download_Adapter_new;

/** Passes the clicked position on to the adapter's item click callback. */
public final class OpenInstaItemClickListener implements View.OnClickListener {

    public final Insta_Download_Adapter_new adapter;
    public final int position;

    public OpenInstaItemClickListener(Insta_Download_Adapter_new insta_download_adapter, int i) {

        this.adapter = insta_download_adapter;
        this.position = i;

    }

    public void onClick(View view) {
        Insta_Download_Adapter_new insta_download_adapter = this.adapter;
        int i = this.position;
        // Clicks are dropped on an empty list; otherwise position is passed on unchecked.
        if (insta_download_adapter.strings.size() != 0) {
            insta_download_adapter.instaClick.onClick(i);
        }
    }
}
