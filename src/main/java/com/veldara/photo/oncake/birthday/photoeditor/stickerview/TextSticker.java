/*
 * Draws a box of text: drawContent stretches the drawable over width x height, then draws a
 * StaticLayout centred vertically. setText, setWidth, setHeight and setTextAlign drop the layout,
 * so the next draw calls resizeText to rebuild it at the largest size that fits. applyColor joins
 * the text colour's RGB with the separate alpha, and applyStyle fakes any bold or italic the
 * typeface lacks. The underline and shadow flags mirror the paint settings they switch.
 */
package com.veldara.photo.oncake.birthday.photoeditor.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text drawn over a background drawable in a box of setWidth x setHeight. The text colour's RGB
 * and the alpha are kept apart: the editors pass colours without an alpha byte.
 */
public class TextSticker extends Sticker {

    /**
     * resizeText changes this paint's text size, and getTextPaint exposes the same instance.
     */
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private Drawable drawable;
    private StaticLayout staticLayout;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String fontName = "";
    private String style = "Normal";
    /**
     * Starts at 1 and is clamped to at least 1 by the setters, so the layout width is never zero.
     */
    private int width = 1, height = 1;
    private int alpha = 255;
    private int textColor = Color.BLACK;
    private boolean underline, shadow;

    public TextSticker(Context context) {
        // Sizes are in the sticker's own units (the editors size the box at about 22 per
        // character); the view's matrix scales the whole sticker.
        maxTextSize = 40;
        minTextSize = 6;
        textPaint.setTextSize(maxTextSize);
        applyColor();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = Math.max(1, width);
        staticLayout = null;
    }

    public void setHeight(int height) {
        this.height = Math.max(1, height);
        staticLayout = null;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes empty, so the layout always has a string.
        this.text = text == null ? "" : text;
        staticLayout = null;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        staticLayout = null;
    }

    public String getFontName() {
        return fontName;
    }

    public void setTypeface(Typeface typeface, String fontName) {
        textPaint.setTypeface(typeface);
        this.fontName = fontName;
        applyStyle();
    }

    public String getStyle() {
        return style;
    }

    /**
     * "Normal", "Bold", "Italic" or "Bolditalic"; faces without that style get it faked.
     */
    public void setStyle(String style) {
        this.style = style;
        applyStyle();
    }

    private void applyStyle() {
        int wanted = "Bold".equals(style) ? Typeface.BOLD : "Italic".equals(style) ? Typeface.ITALIC
                : "Bolditalic".equals(style) ? Typeface.BOLD_ITALIC : Typeface.NORMAL;
        Typeface face = textPaint.getTypeface();
        // Only the style bits the typeface lacks are faked. For example, wanting BOLD_ITALIC from
        // a BOLD face leaves ITALIC missing: no fake bold, but a skew. A null typeface counts as
        // plain.
        int missing = wanted & ~(face == null ? 0 : face.getStyle());
        textPaint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        // A negative skew slants the glyphs to the right, as italic does.
        textPaint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0f);
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        applyColor();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        applyColor();
    }

    private void applyColor() {
        // Any alpha byte in textColor is ignored; for example, colour 0x336699 with alpha 128
        // gives 0x80336699.
        textPaint.setColor(Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
    }

    public boolean UnderLines() {
        return underline;
    }

    public void drawUnderLine() {
        underline = true;
        textPaint.setUnderlineText(true);
    }

    public void removeUnderLine() {
        underline = false;
        textPaint.setUnderlineText(false);
    }

    public boolean getShadow() {
        return shadow;
    }

    public void setShadow() {
        shadow = true;
        // Shadow with blur radius 4, offset 3 right and 3 down.
        textPaint.setShadowLayer(4f, 3f, 3f, Color.DKGRAY);
    }

    public void removeShadow() {
        shadow = false;
        textPaint.clearShadowLayer();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Picks the largest text size, from 40 down to 6, whose lines fit the box.
     */
    public void resizeText() {
        // Steps down by 2 until the wrapped text fits the height or size 6 is reached. For
        // example, if the text is 260 tall at size 40 in a 200-tall box, the loop tries 38, 36 and
        // so on and stops at the first size that fits.
        float size = maxTextSize;
        textPaint.setTextSize(size);
        staticLayout = makeLayout();
        while (size > minTextSize && staticLayout.getHeight() > height) {
            size = Math.max(minTextSize, size - 2);
            textPaint.setTextSize(size);
            staticLayout = makeLayout();
        }
    }

    private StaticLayout makeLayout() {
        // Wraps at the box width with normal line spacing and no extra font padding.
        return new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        // A layout dropped by a setter is rebuilt lazily on the next draw.
        if (staticLayout == null) {
            resizeText();
        }
        canvas.save();
        // Centres the text vertically: a 120-tall layout in a 200-tall box is shifted down 40. At
        // size 6 text taller than the box gets a negative shift and overflows the top and bottom
        // equally.
        canvas.translate(0, (height - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
