package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Insta_Download_Adapter_new;
import com.veldara.photo.oncake.birthday.photoeditor.R;

/** Handles launching the dialog for deleting the selected file. */
public final class DeleteClickListener implements View.OnClickListener {

    public final Insta_Download_Adapter_new adapter;
    public final int position;

    public DeleteClickListener(Insta_Download_Adapter_new adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Nothing opens while the list is empty.
        if (adapter.strings.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            // The delete message, then the yes label with its listener and the no label with its
            // listener.
            builder.setMessage(R.string.collage_lib_delete_message);
            // The clicked view is passed on so the Snackbar shown after deleting has a view to
            // attach to.
            builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(adapter, position, view));
            builder.setNegativeButton(R.string.no, DismissOnClickListener.instance);
            // Not cancellable: only yes or no closes it.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
