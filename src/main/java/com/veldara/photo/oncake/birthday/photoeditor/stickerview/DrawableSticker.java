/*
 * A Sticker that draws a Drawable at the drawable's intrinsic size and passes alpha changes
 * straight to it.
 */
package com.veldara.photo.oncake.birthday.photoeditor.stickerview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // Drawables without an intrinsic size report -1, which max raises to 1. A ColorDrawable,
        // for example, gives a 1x1 box rather than an empty one.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Bounds are reset on every draw so a drawable swapped in by setDrawable fills the current
        // box. Sticker.draw has already applied the matrix.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
