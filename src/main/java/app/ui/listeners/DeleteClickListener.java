package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;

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
        Insta_Download_Adapter_new insta_download_adapter_new = this.adapter;
        int i = this.position;
        // Nothing opens while the list is empty.
        if (insta_download_adapter_new.strings.size() != 0) {
            d.b.k.c_2.a builder = new d.b.k.c_2.a(insta_download_adapter_new.context);
            AlertController.b bVar = builder.a;
            // f takes the delete message. g and h take the yes label and its listener, and i and j
            // take the no label and its listener.
            bVar.f = bVar.a.getText(R.string.collage_lib_delete_message);
            // The clicked view is passed on so the Snackbar shown after deleting has a view to
            // attach to.
            DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(insta_download_adapter_new, i, view);
            AlertController.b bVar2 = builder.a;
            bVar2.g = bVar2.a.getText(R.string.yes);
            AlertController.b bVar3 = builder.a;
            bVar3.h = deleteConfirmListener;
            DismissOnClickListener dismissOnClickListener = DismissOnClickListener.instance;
            AlertController.b bVar4 = builder.a;
            bVar4.i = bVar4.a.getText(R.string.no);
            builder.a.j = dismissOnClickListener;
            // k is set to false before the dialog is built.
            builder.a.k = false;
            builder.a().show();
        }
    }
}
