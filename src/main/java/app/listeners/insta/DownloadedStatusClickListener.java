/*
 * Opens a saved download in ShowInstaCreationActivity for the adapter row it was created with,
 * with no transition animation.
 */
package app.listeners.insta;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.InstaDownloadedStatusAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.ShowInstaCreationActivity;

public final class DownloadedStatusClickListener implements View.OnClickListener {

    public final InstaDownloadedStatusAdapter adapter;
    public final int position;

    public DownloadedStatusClickListener(InstaDownloadedStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShowInstaCreationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The stored path string becomes a Uri under the extra key VIDEO. The position is fixed
        // when the listener is built, so if the list changes, it may point at a different file.
        intent.putExtra("VIDEO", Uri.parse(adapter.fileArrayList.get(position)));
        adapter.context.startActivity(intent);
    }
}
