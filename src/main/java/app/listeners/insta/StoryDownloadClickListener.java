/*
 * Starts downloading one story item into Utils.RootDirectoryInsta. The source URL and file
 * extension are chosen from the item's media type, and the row's download and share views are
 * passed on to the adapter's downloadFile.
 */
package app.listeners.insta;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.ItemModel;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.StoriesListAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;

public final class StoryDownloadClickListener implements View.OnClickListener {

    public final StoriesListAdapter adapter;
    public final ItemModel item;
    public final StoriesListAdapter.ViewHolder holder;

    public StoryDownloadClickListener(StoriesListAdapter adapter, ItemModel item, StoriesListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String url;
        String dir;
        String fileName;
        // Media type 2 takes the first video version and saves it as .mp4; for example, id 42
        // gives story_42.mp4. Any other type takes the first image candidate and saves it as .png.
        // An empty list throws IndexOutOfBoundsException.
        if (item.getMedia_type() == 2) {
            url = item.getVideo_versions().get(0).getUrl();
            dir = Utils.RootDirectoryInsta;
            fileName = "story_" + item.getId() + ".mp4";
        } else {
            url = item.getImage_versions2().getCandidates().get(0).getUrl();
            dir = Utils.RootDirectoryInsta;
            fileName = "story_" + item.getId() + ".png";
        }
        adapter.downloadFile(url, dir, fileName, holder.tv_download, holder.llshare);
    }
}
