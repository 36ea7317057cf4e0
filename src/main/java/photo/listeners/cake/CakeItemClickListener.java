/*
 * Opens ShowActivity when an item in a CakeFrag list is clicked. It hands over the clicked
 * position and the fragment's whole list of file paths, so the viewer can begin at that item.
 */
package photo.listeners.cake;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldara.photo.oncake.birthday.photoeditor.creation.CakeFrag;
import com.veldara.photo.oncake.birthday.photoeditor.creation.ShowActivity;

public final class CakeItemClickListener implements AdapterView.OnItemClickListener {
    public final CakeFrag fragment;

    public CakeItemClickListener(CakeFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(fragment.getContext(), ShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The position only points to the right file in ALL_PATH if the list's item order matches
        // fragment.filePaths.
        intent.putExtra("POSITION", position);
        intent.putStringArrayListExtra("ALL_PATH", fragment.filePaths);
        fragment.startActivity(intent);
    }
}
