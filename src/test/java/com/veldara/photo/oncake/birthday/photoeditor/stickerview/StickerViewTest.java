/*
 * Robolectric checks of StickerView with native graphics, so drawing yields real pixels. One test
 * measures a text sticker's colour, bold style and alpha by counting drawn pixels. The other moves
 * a bitmap sticker through drag, scale, select, flip and delete with synthetic touches. setUp
 * gives each test a 400 by 400 view and a listener that appends each callback's name to events, so
 * the order of callbacks can be checked at the end.
 */
package com.veldara.photo.oncake.birthday.photoeditor.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    private Activity activity;
    private StickerView view;
    /**
     * Names of listener callbacks in the order StickerView fired them;
     * dragScaleFlipAndDeleteASticker compares the whole list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new StickerView(activity);
        activity.setContentView(view);
        // Measured and laid out at exactly 400 by 400, so touch and pixel coordinates are view
        // pixels and the centre is (200, 200).
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragged"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomed"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("double"); }
        });
    }

    /**
     * Plays one gesture from (x, y) to (toX, toY): down, a move to the midpoint, a move to the
     * end, then up, 10 ms apart. When the start and end are equal, the gesture is a tap.
     */
    private void touch(float x, float y, float toX, float toY) {
        // Gestures start a second apart, so repeated taps on one spot are well separated in time.
        // The expected event list in the last test contains no double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Counts the pixels of the drawn view that match the test. */
    private int pixels(java.util.function.IntPredicate test) {
        // The view is locked only while it draws into the bitmap and is unlocked again before
        // counting, so later gestures find it unlocked.
        view.setLocked(true);
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        view.setLocked(false);
        int n = 0;
        // All 160000 pixels of the 400 by 400 bitmap are tested.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                n += test.test(b.getPixel(x, y)) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void textStickerStyleColourAndAlpha() {
        TextSticker text = new TextSticker(activity);
        text.setWidth(160);
        text.setHeight(80);
        text.setDrawable(activity.getDrawable(R.drawable.sticker_transparent_background));
        text.setText("Hello");
        text.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        text.setTypeface(Typeface.DEFAULT, "");
        text.setAlpha(255);
        // The editors' colours have no alpha byte: the sticker's own alpha applies.
        text.setTextColor(0xFF0000);
        text.resizeText();
        view.addSticker(text);
        // Counts strongly red, nearly opaque pixels; more than 100 shows that the red text was
        // drawn.
        int red = pixels(p -> Color.red(p) > 200 && Color.green(p) < 60 && Color.alpha(p) > 200);
        assertTrue(red > 100);

        text.setStyle("Bold");
        // Bold strokes are wider, so more pixels pass the same red test.
        assertTrue(pixels(p -> Color.red(p) > 200 && Color.green(p) < 60 && Color.alpha(p) > 200) > red);
        assertEquals("Bold", text.getStyle());

        text.setTextColor(0x0000FF);
        // After the switch to blue no red pixel is left. Blue then covers more pixels than the
        // first red count, because the style is still bold.
        assertEquals(0, pixels(p -> Color.red(p) > 200 && Color.green(p) < 60 && Color.alpha(p) > 200));
        assertTrue(pixels(p -> Color.blue(p) > 200 && Color.red(p) < 60 && Color.alpha(p) > 200) > red);

        // Alpha 100 of 255 is about 39% opacity, so text pixels come out near alpha 100: none is
        // above 200, yet more than 100 are above 60.
        text.setAlpha(100);
        assertEquals(100, text.getAlpha());
        assertEquals(0, pixels(p -> Color.alpha(p) > 200));
        assertTrue(pixels(p -> Color.alpha(p) > 60) > 100);
    }

    @Test
    public void dragScaleFlipAndDeleteASticker() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        view.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)));
        Sticker sticker = view.getCurrentSticker();
        // Added in the middle at half the view's size.
        assertEquals(200f, sticker.getMappedCenterPoint().x, 0.5f);
        // The 100 px bitmap drawn 200 px wide gives a scale of 2.
        assertEquals(2f, sticker.getCurrentScale(), 0.01f);

        // Dragging from the centre by (50, 30) moves the centre from (200, 200) to (250, 230) and
        // fires dragged.
        touch(200, 200, 250, 230);
        PointF c = sticker.getMappedCenterPoint();
        assertEquals(250f, c.x, 0.5f);
        assertEquals(230f, c.y, 0.5f);

        // The right-bottom handle at (350, 330): pulled out to twice the distance from the centre.
        touch(350, 330, 450, 430);
        // With the centre at (250, 230) and a half-size of 100, that corner is at (350, 330).
        // Moving it to (450, 430) doubles its offset from (100, 100) to (200, 200), so the scale
        // goes from 2 to 4 and zoomed fires.
        assertEquals(4f, sticker.getCurrentScale(), 0.01f);

        // A tap on the centre selects the sticker and fires clicked.
        touch(250, 230, 250, 230);
        // removeAllline leaves no current sticker; the next tap selects the sticker again and
        // fires the second clicked.
        view.removeAllline();
        assertNull(view.getCurrentSticker());
        touch(250, 230, 250, 230);
        assertEquals(sticker, view.getCurrentSticker());
        // Bound points come as x, y pairs: entries 0 and 1 are the left-top corner, and entries 2
        // and 3 are the corner tapped to flip.
        float[] corners = sticker.getMappedBoundPoints();
        touch(corners[2], corners[3], corners[2], corners[3]);
        assertTrue(sticker.isFlippedHorizontally());
        // The left-top handle deletes.
        touch(corners[0], corners[1], corners[0], corners[1]);
        assertEquals(0, view.getStickerCount());
        // Each gesture adds one entry, in order, and the two centre taps give two clicked entries.
        assertEquals("[dragged, zoomed, clicked, clicked, flipped, deleted]", events.toString());
    }
}
