package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Font item click in CakeEditActivity.FontListAdapter: stores the chosen font as the text font and in the
// style array at index 1, applies it to the text sticker and rebinds the adapter.
public final class FontListClickListener implements View.OnClickListener {
    public final CakeEditActivity.FontListAdapter adapter;
    /**
     * Row index into activity.fontarray, fixed at bind time. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int position;

    public FontListClickListener(CakeEditActivity.FontListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CakeEditActivity activity = adapter.activity;
        String selectedFont = activity.fontarray[position];
        activity.textfont = selectedFont;
        // Slot 1 of finalTextStyle holds the font name. Both fields are set before the refresh,
        // which is handed only the sticker.
        activity.finalTextStyle[1] = selectedFont;
        activity.runtimeTextStickerChanges(activity.textSticker);
        adapter.notifyDataSetChanged();
    }
}
