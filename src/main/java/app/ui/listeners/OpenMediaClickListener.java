/*
 * Opens the pager item at a fixed position: paths containing mp4 go to the in-app Video_View
 * activity, paths containing .mp3 go to any app that handles audio through a FileProvider content
 * Uri, and other paths do nothing. The match is a plain substring test anywhere in the path.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.PagerAdapetr_new;
import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Video_View;

import java.io.File;

public final class OpenMediaClickListener implements View.OnClickListener {

    public final PagerAdapetr_new adapter;
    public final int position;

    public OpenMediaClickListener(PagerAdapetr_new adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // The test has no leading dot, so mp4 anywhere in the path, such as in a folder name,
        // counts as video.
        if (adapter.allImages.get(position).contains("mp4")) {
            if (adapter.allImages.size() == 0) {
                return;
            } else {
                Intent intent = new Intent(adapter.context, Video_View.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("path", adapter.allImages.get(position));
                adapter.context.startActivity(intent);
                return;

            }
        } else {
            if (adapter.allImages.get(position).contains(".mp3")) {
                if (adapter.allImages.size() == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                File file = new File(adapter.allImages.get(position));
                // The authority is the package name plus .provider and has to match the
                // FileProvider declared for the app; the read grant lets the receiving app open
                // the Uri.
                intent.setDataAndType(FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file), "audio/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.context.startActivity(intent);
            }
        }
    }
}
