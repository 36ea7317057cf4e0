// Stand-in for the QuadFlask colour picker's com.flask.colorpicker.ColorPickerView: a grid of colour
// cells (one column per hue step, `density` columns; a grey row on top, then lighter to darker rows).
// Touching a cell selects its colour and tells the OnColorSelectedListeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private WHEEL_TYPE type = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    /**
     * Here FLOWER draws each grid cell as a circle and CIRCLE as a square, while the library lays
     * its colours out as circles on a wheel for both types.
     */
    public void setRenderer(WHEEL_TYPE wheelType) {
        type = wheelType;
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private int rows() {
        return Math.max(3, density / 2);
    }

    /** Colour of the cell in column col (hue) and row row (row 0: white to black). */
    public int colorAt(int col, int row) {
        if (row == 0) {
            float v = 1f - col / (float) (density - 1);
            return Color.HSVToColor(new float[]{0f, 0f, v});
        }
        float f = row / (float) rows();
        float hue = col * 360f / density;
        return Color.HSVToColor(new float[]{hue, Math.min(1f, 2 * f), Math.min(1f, 2 * (1 - f))});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, w * rows() / density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) density, ch = getHeight() / (float) rows();
        for (int row = 0; row < rows(); row++) {
            for (int col = 0; col < density; col++) {
                int color = colorAt(col, row);
                float l = col * cw, t = row * ch;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                if (type == WHEEL_TYPE.FLOWER) {
                    canvas.drawCircle(l + cw / 2, t + ch / 2, Math.min(cw, ch) * 0.45f, paint);
                } else {
                    canvas.drawRect(l + 1, t + 1, l + cw - 1, t + ch - 1, paint);
                }
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(4);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawRect(l + 2, t + 2, l + cw - 2, t + ch - 2, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = Math.min(density - 1, Math.max(0, (int) (event.getX() * density / getWidth())));
            int row = Math.min(rows() - 1, Math.max(0, (int) (event.getY() * rows() / getHeight())));
            selectedColor = colorAt(col, row);
            invalidate();
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
