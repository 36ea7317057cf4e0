package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.Saveshare_ImageActivity;

// Opens the image dialog of the save/share screen.
public final class SaveShareImageDialogClickListener implements View.OnClickListener {
    public final Saveshare_ImageActivity activity;

    public SaveShareImageDialogClickListener(Saveshare_ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click calls showImageDialog again. This listener keeps no record of a dialog
        // already open.
        activity.showImageDialog();
    }
}
