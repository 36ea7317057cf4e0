/*
 * Receives the colour confirmed in the colour picker dialog, stores it as the activity's text
 * colour, and restyles the current text sticker with it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public final class TextColorPickListener implements ColorPickerClickListener {
    public final CakeEditActivity activity;

    public TextColorPickListener(CakeEditActivity cakeEditActivity) {
        this.activity = cakeEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int color, Integer[] allColors) {
        activity.textcolor = color;
        activity.runtimeTextStickerChanges(activity.textSticker);
    }
}
