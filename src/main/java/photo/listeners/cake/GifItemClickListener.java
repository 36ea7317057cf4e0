/*
 * Launches ShowActivity when a GIFFrag item is tapped, passing the tapped index and the fragment's
 * full path list so the viewer can move among the GIFs.
 */
package photo.listeners.cake;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldara.photo.oncake.birthday.photoeditor.creation.GIFFrag;
import com.veldara.photo.oncake.birthday.photoeditor.creation.ShowActivity;

/*
 * Click listener for items in GIFFrag that opens ShowActivity
 */
public final class GifItemClickListener implements AdapterView.OnItemClickListener {
    public final GIFFrag fragment;

    public GifItemClickListener(GIFFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(fragment.getContext(), ShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The index is read against ALL_PATH, so it only matches the tapped GIF if the list order
        // equals fragment.filePaths.
        intent.putExtra("POSITION", position);
        intent.putStringArrayListExtra("ALL_PATH", fragment.filePaths);
        fragment.startActivity(intent);
    }
}
