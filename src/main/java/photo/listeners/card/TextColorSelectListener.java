/*
 * Colour picker confirm handler that makes the picked colour the editor's text colour and
 * reapplies the style to the current text sticker.
 */
package photo.listeners.card;

import android.content.DialogInterface;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public final class TextColorSelectListener implements ColorPickerClickListener {
    public final CardEditActivity activity;

    public TextColorSelectListener(CardEditActivity cardEditActivity) {
        this.activity = cardEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
        // The array of all colours is ignored, so only the single chosen value is used.
        activity.textcolor = selectedColor;
        activity.runtimeTextStickerChanges(activity.textSticker);
    }
}
