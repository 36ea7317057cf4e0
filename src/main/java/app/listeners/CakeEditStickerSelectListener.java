/*
 * Click handler that hands control to the editor's Stickselect method. It holds only the activity
 * reference and keeps no sticker state of its own.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Opens the sticker selection.
public final class CakeEditStickerSelectListener implements View.OnClickListener {
    public final CakeEditActivity activity;

    public CakeEditStickerSelectListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.Stickselect();
    }
}
