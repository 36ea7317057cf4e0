/*
 * Row click handler for the font list. It makes the font at this row's position the editor's
 * current font, restyles the current sticker, and then rebinds the list.
 */
package photo.listeners.card;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

public final class FontListClickListener implements View.OnClickListener {
    public final CardEditActivity.FontListAdapter adapter;
    public final int position;


    public FontListClickListener(CardEditActivity.FontListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        adapter.activity.textfont = adapter.activity.fontarray[position];
        // Slot 1 is the asset path that is loaded as the typeface when a new sticker is built, so
        // it must be kept in step with textfont.
        adapter.activity.finalTextStyle[1] = adapter.activity.fontarray[position];
        adapter.activity.runtimeTextStickerChanges(adapter.activity.textSticker);

        adapter.notifyDataSetChanged();
    }

}
