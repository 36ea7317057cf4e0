/*
 * Handles a pick in the folder popup: it closes the popup, shows the folder's name and points the
 * photo grid at that folder.
 */
package photo.listeners.picker.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment.ImagePickerFragment;

/*
 * Item click listener for folder popup in ImagePickerFragment
 */
public final class FolderSelectListener implements AdapterView.OnItemClickListener {
    public final ImagePickerFragment fragment;
    public final TextView textView;

    public FolderSelectListener(ImagePickerFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.listPopupWindow.dismiss();
        // The position indexes fragment.directories, so the popup rows must be in the same order
        // as that list.
        textView.setText(fragment.directories.get(position).getName());
        // The grid only shows the new folder after the index is changed and the data-changed
        // notice forces a rebind.
        fragment.photoGridAdapter.setCurrentDirectoryIndex(position);
        fragment.photoGridAdapter.notifyDataSetChanged();
    }
}
