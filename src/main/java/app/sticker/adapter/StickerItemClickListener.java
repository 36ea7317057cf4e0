/*
 * Handles a tap on one sticker item: it stores that item's path and the bitmap decoded from it in
 * shared FrameUtils fields, then tells the adapter's callback.
 */
package app.sticker.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker.Offline_Adapter;

public final class StickerItemClickListener implements View.OnClickListener {
    public final Offline_Adapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The chosen path is stored in FrameUtils.stickerPath before decoding; createFromPath yields
        // null for an unreadable file.
        FrameUtils.Sticker_bitmap = Offline_Adapter.drawableToBitmap(Drawable.createFromPath(FrameUtils.stickerPath = adapter.stickerPaths.get(position)));
        // Runs after both shared fields are assigned, so the callback sees the newly chosen
        // sticker.
        adapter.sticker_interfce.getsticker();
    }

    public StickerItemClickListener(Offline_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
