/*
 * Shares the video at one adapter position through a chooser, sending it as video/mp4 via a
 * FileProvider content Uri; nothing happens while the adapter's path list is empty.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Insta_Download_Adapter_new;

import java.io.File;

public final class ShareVideoClickListener implements View.OnClickListener {

    public final Insta_Download_Adapter_new adapter;
    public final int position;

    public ShareVideoClickListener(Insta_Download_Adapter_new adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            if (adapter.strings.size() != 0) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                // The authority is the package name plus .provider; getUriForFile throws if the
                // file lies outside that provider's configured paths, which the catch below
                // absorbs.
                Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", new File(adapter.strings.get(position)));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                adapter.context.startActivity(Intent.createChooser(intent, "Share Video!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
