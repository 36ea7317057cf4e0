/*
 * Gives every sticker a Matrix mapping its local box to view coordinates, a horizontal-flip flag
 * and an id. draw applies the matrix, then the flip around the box centre, before calling the
 * subclass's drawContent. The hit test and the corner and centre helpers use the same matrix,
 * forward to map points out and inverted to map a touch back in. Scale and angle are not stored;
 * they are read back from the matrix values whenever asked.
 */
package com.veldara.photo.oncake.birthday.photoeditor.stickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * One item on a StickerView. Its matrix places it on the view; it draws itself in its own
 * 0..getWidth() x 0..getHeight() box.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    /**
     * A scratch buffer that both getCurrentScale and getCurrentAngle overwrite on each call.
     */
    private final float[] values = new float[9];
    private boolean flippedHorizontally;
    private int id;

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);

    public abstract void setAlpha(int alpha);

    /**
     * Draws the content in its own box; the canvas is already moved by the matrix.
     */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // The save and restore pair keeps this sticker's matrix and flip from affecting whatever
        // is drawn next on the canvas.
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            // Mirrors around the box centre, so the sticker flips in place rather than jumping
            // left.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    public Matrix getMatrix() {
        // Returns the live matrix, so changing it moves the sticker directly.
        return matrix;
    }

    public void setMatrix(Matrix m) {
        // Matrix.set copies the values, so later changes to m do not move the sticker.
        matrix.set(m);
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
    }

    /**
     * Corners on the view: left-top, right-top, left-bottom, right-bottom as x,y pairs.
     */
    public float[] getMappedBoundPoints() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenterPoint() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as one with zero scale, cannot be inverted and is treated as no
        // hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The edges count as inside. Flipping keeps the same box, so the flip flag is not needed
        // here.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    public float getCurrentScale() {
        matrix.getValues(values);
        // Assumes rotation plus uniform scale with no skew. For example, scale 2 at 30 degrees
        // stores MSCALE_X≈1.732 and MSKEW_Y=1, and hypot gives 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        matrix.getValues(values);
        // With those same values, atan2(1, 1.732) gives 30. The result lies between -180 and 180
        // degrees.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
