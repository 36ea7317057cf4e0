/*
 * Deletes the file behind one row of the download list after the user confirms, then drops that
 * row from the adapter's path list, refreshes the list and shows a short snackbar on the clicked
 * view.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Insta_Download_Adapter_new;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import java.io.File;

/**
 * The 'delete button' on the confirmation dialog, deleting the file at the given position.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final Insta_Download_Adapter_new adapter;
    public final int position;
    public final View view;

    public DeleteConfirmListener(Insta_Download_Adapter_new adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(adapter.strings.get(position));
        if (file.exists()) {
            file.delete();
            adapter.callBroadCast(String.valueOf(file));
        }
        // Runs whether or not the file existed, so a path already missing on disk still leaves the
        // list; position must still be in range of the list here.
        adapter.strings.remove(position);
        adapter.notifyDataSetChanged();
        Snackbar.make(view, adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
