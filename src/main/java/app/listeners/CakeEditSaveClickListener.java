package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Opens the save dialog, or asks the user to pick an image first if none is set.
public final class CakeEditSaveClickListener implements View.OnClickListener {
    public final CakeEditActivity activity;

    public CakeEditSaveClickListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The save dialog opens only when the imggallerys check passes. Otherwise the user just
        // gets a toast and nothing is saved.
        if (CakeEditActivity.hasNullOrEmptyDrawable(activity.imggallerys)) {
            Toast.makeText(activity, "Please select image", Toast.LENGTH_SHORT).show();
        } else {
            activity.SaveDialog();
        }
    }
}
