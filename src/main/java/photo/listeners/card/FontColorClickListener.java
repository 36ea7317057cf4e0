/*
 * Row click handler for the font colour grid. It turns the colour string at this row's position
 * into the editor's text colour and reapplies the style to the current sticker.
 */
package photo.listeners.card;

import android.graphics.Color;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;

public final class FontColorClickListener implements View.OnClickListener {
    public final CardEditActivity.FontColorAdapter adapter;
    public final int position;

    public FontColorClickListener(CardEditActivity.FontColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // parseColor throws IllegalArgumentException on an unrecognised string.
        adapter.activity.textcolor = Color.parseColor(FrameUtils.gridColor[position]);
        adapter.activity.runtimeTextStickerChanges(adapter.activity.textSticker);
        // Every row is rebound so that the grid can redraw its selection state.
        adapter.notifyDataSetChanged();
    }
}
