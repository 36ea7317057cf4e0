package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Color swatch click in CakeEditActivity.FontColorAdapter: applies the swatch color to the text sticker
// and rebinds the adapter so the selection moves.
public final class FontColorClickListener implements View.OnClickListener {
    public final CakeEditActivity.FontColorAdapter adapter;
    /**
     * Adapter row index, fixed when the listener is built; it selects the entry in
     * FrameUtils.gridColor.
     */
    public final int position;

    public FontColorClickListener(CakeEditActivity.FontColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CakeEditActivity activity = adapter.activity;
        // parseColor throws IllegalArgumentException on a string it cannot parse. The color
        // reaches the sticker only through this field, so it is set before the refresh call.
        activity.textcolor = Color.parseColor(FrameUtils.gridColor[position]);
        activity.runtimeTextStickerChanges(activity.textSticker);
        adapter.notifyDataSetChanged();
    }
}
