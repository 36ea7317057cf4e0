/*
 * Hosts movable stickers on top of the layout's own children. addSticker centres and scales each
 * new sticker. dispatchDraw paints the children, then the stickers in list order, then the
 * selected sticker's border and three handles. Touches pass through onInterceptTouchEvent, which
 * claims a down that lands on a handle or a sticker, and then onTouchEvent. On down it picks a
 * mode. On each move it rebuilds the selected sticker's matrix from a snapshot. On up it reports
 * clicks, flips, deletes and finished drags or zooms to the listener. handlingSticker,
 * currentMode, currentIcon and the down-time values are set by onTouchDown and read by the later
 * events of the same gesture, so every gesture must start with a down.
 */
package com.veldara.photo.oncake.birthday.photoeditor.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout whose children (background, photo) are drawn first, then the stickers on top, so
 * drawing the view captures all of them. The selected sticker gets a border and three handles:
 * delete (left-top), flip (right-top), zoom and rotate (right-bottom).
 */
public class StickerView extends FrameLayout {

    /**
     * Each callback gets the sticker it acts on. onStickerDeleted fires from removeCurrentSticker;
     * the others fire from touch handling.
     */
    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * CLICK is set only inside onTouchUp, after a short tap is recognised, so that the following
     * DRAG check fails and a tap does not also report a finished drag.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM_WITH_TWO_FINGER = 2, ICON = 3, CLICK = 4;
    /**
     * These values index ICON_TEXT and ICON_COLOR, and iconCenter maps each one to a corner of the
     * selected sticker.
     */
    private static final int ICON_DELETE = 0, ICON_FLIP = 1, ICON_ZOOM = 2;
    private static final String[] ICON_TEXT = {"X", "<>", "+"};
    private static final int[] ICON_COLOR = {Color.RED, Color.BLUE, Color.rgb(0, 150, 0)};

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix as it was when the gesture (or the pinch) started; every move
     * is applied to this snapshot, not to the current matrix.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * A scratch matrix reset from downMatrix on every move, so transforms never pile up from one
     * move event to the next.
     */
    private final Matrix moveMatrix = new Matrix();
    /**
     * A finger that lifts within this many pixels of its down point, on both axes, counts as a
     * click rather than a drag.
     */
    private final int touchSlop;
    private final float iconRadius;
    private Sticker handlingSticker;
    private boolean locked;
    private OnStickerOperationListener onStickerOperationListener;
    private int currentMode = NONE;
    /**
     * Set to -1 when the down missed every handle.
     */
    private int currentIcon = -1;
    private float downX, downY, oldDistance, oldRotation;
    /**
     * The pivot for scaling and rotating: the sticker's mapped centre for the zoom handle, or the
     * point between the two fingers for a pinch.
     */
    private PointF midPoint = new PointF();
    /**
     * Updated on every up, not only on clicks, so a double tap means a click that comes within 200
     * ms of the previous up of any kind.
     */
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        // Handles are drawn with a 12 dp radius; findIcon accepts touches up to 1.5 times that
        // distance.
        iconRadius = 12 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        iconTextPaint.setColor(Color.WHITE);
        iconTextPaint.setTextAlign(Paint.Align.CENTER);
        iconTextPaint.setTextSize(12 * density);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * Puts the sticker in the middle at half the view's size and selects it.
     */
    public void addSticker(final Sticker sticker) {
        // Before layout the view has no size and the centring below divides by it, so the call
        // re-posts itself until a size exists.
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker));
            return;
        }
        // Translates first so the sticker's centre sits on the view's centre: in a 1000x800 view,
        // a 200x100 sticker moves by (400, 350).
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        // Half of the largest scale that still fits. For that example, min(1000/200, 800/100) / 2
        // = min(5, 8) / 2 = 2.5, so the sticker becomes 500x250. Pivoting on the view centre keeps
        // it centred.
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2f;
        sticker.getMatrix().postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        handlingSticker = sticker;
        // Appended last, so it is drawn on top and is the first hit that findHandlingSticker
        // finds.
        stickers.add(sticker);
        invalidate();
    }

    /**
     * Selects the sticker when it is already on the view; otherwise it takes the place (and
     * position) of the selected one.
     */
    public boolean replace(Sticker sticker) {
        if (sticker == null) {
            return false;
        }
        // A sticker already in the list is only selected; its position and flip stay unchanged.
        if (!stickers.contains(sticker)) {
            if (handlingSticker == null) {
                return false;
            }
            // The new sticker takes the selected one's matrix and flip state, then takes its list
            // slot, so the stacking order is kept.
            sticker.setMatrix(handlingSticker.getMatrix());
            sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
            stickers.set(stickers.indexOf(handlingSticker), sticker);
        }
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        // Fails when nothing is selected or the selected sticker is no longer in the list; the
        // listener is not called in either case.
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /**
     * Drops the selection, so no border or handle is drawn.
     */
    public void removeAllline() {
        handlingSticker = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so every sticker covers them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null || locked) {
            return;
        }
        // The four lines join the corner pairs (0,1)→(2,3)→(6,7)→(4,5) and back to (0,1), tracing
        // the mapped outline even after a rotation.
        float[] p = handlingSticker.getMappedBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (int i = 0; i < 3; i++) {
            float[] c = iconCenter(i);
            iconPaint.setColor(ICON_COLOR[i]);
            canvas.drawCircle(c[0], c[1], iconRadius, iconPaint);
            // Moving the baseline down by a third of the text size roughly centres the glyphs on
            // the circle's centre.
            canvas.drawText(ICON_TEXT[i], c[0], c[1] + iconTextPaint.getTextSize() / 3, iconTextPaint);
        }
    }

    private float[] iconCenter(int icon) {
        float[] p = handlingSticker.getMappedBoundPoints();
        // Delete uses the corner at indexes 0/1, flip uses 2/3, and zoom uses 6/7 of the mapped
        // bound points.
        int i = icon == ICON_DELETE ? 0 : icon == ICON_FLIP ? 2 : 6;
        return new float[]{p[i], p[i + 1]};
    }

    private int findIcon(float x, float y) {
        if (handlingSticker == null) {
            return -1;
        }
        for (int i = 0; i < 3; i++) {
            float[] c = iconCenter(i);
            // The hit area is 1.5 times the drawn radius, for example 18 dp around a 12 dp circle.
            // Handles are tested in index order, so where two overlap, delete wins.
            if (Math.hypot(c[0] - x, c[1] - y) <= iconRadius * 1.5f) {
                return i;
            }
        }
        return -1;
    }

    private Sticker findHandlingSticker(float x, float y) {
        // Searches from the end of the list so that the topmost sticker under the finger is
        // picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down on a handle or a sticker is taken from the children; any other touch reaches them
        // as usual.
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) >= 0 || findHandlingSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down on empty space means the view gets no more events from
                // that gesture.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into a pinch unless a handle is being used.
                // The snapshot is retaken so the pinch starts from the current matrix.
                if (handlingSticker != null && currentMode != ICON && event.getPointerCount() > 1) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == ZOOM_WITH_TWO_FINGER && handlingSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                // After a finger lifts, the mode goes to NONE, so the remaining finger moves
                // nothing until a new down.
                currentMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        // DRAG is the default; a handle hit switches the mode to ICON.
        currentMode = DRAG;
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        // A handle hit keeps the current selection; otherwise the selection becomes the sticker
        // under the finger, or null.
        if (currentIcon >= 0) {
            currentMode = ICON;
        } else {
            handlingSticker = findHandlingSticker(downX, downY);
        }
        // A miss clears the selection; the redraw then removes the border and the handles.
        if (handlingSticker == null) {
            invalidate();
            return false;
        }
        // For the zoom handle, the distance and angle from the sticker's centre to the finger are
        // the reference that later moves compare against.
        midPoint = handlingSticker.getMappedCenterPoint();
        oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
        downMatrix.set(handlingSticker.getMatrix());
        invalidate();
        return true;
    }

    private void handleMove(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        if (currentMode == DRAG) {
            // The offset is measured from the down point, not from the previous move: a down at
            // (100,100) followed by a move to (130,90) gives the snapshot a translation of
            // (30,-10).
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            handlingSticker.setMatrix(moveMatrix);
        } else if (currentMode == ZOOM_WITH_TWO_FINGER && event.getPointerCount() > 1) {
            zoomAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                    rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
        } else if (currentMode == ICON && currentIcon == ICON_ZOOM) {
            zoomAndRotate(distance(midPoint.x, midPoint.y, event.getX(), event.getY()),
                    rotation(midPoint.x, midPoint.y, event.getX(), event.getY()));
        }
    }

    private void zoomAndRotate(float newDistance, float newRotation) {
        // A down exactly on the pivot leaves no distance to compare against, so that gesture only
        // skips scaling and rotating.
        if (oldDistance == 0) {
            return;
        }
        moveMatrix.set(downMatrix);
        // The scale is the ratio of the new distance to the old one, and the rotation is the
        // change in angle, both about midPoint: 100 px to 150 px gives 1.5, and 30° to 75° gives
        // 45°.
        moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    private void onTouchUp(MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        Sticker sticker = handlingSticker;
        OnStickerOperationListener listener = onStickerOperationListener;
        // Handle actions run on up, not on down. Delete goes through removeCurrentSticker, which
        // fires onStickerDeleted itself.
        if (currentMode == ICON && sticker != null) {
            if (currentIcon == ICON_DELETE) {
                removeCurrentSticker();
            } else if (currentIcon == ICON_FLIP) {
                sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
                if (listener != null) {
                    listener.onStickerFlipped(sticker);
                }
            } else if (listener != null) {
                listener.onStickerZoomFinished(sticker);
            }
        }
        // A tap is a down and up on a sticker that stays within touchSlop on both axes.
        if (currentMode == DRAG && sticker != null && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            currentMode = CLICK;
            if (listener != null) {
                listener.onStickerClicked(sticker);
                if (now - lastClickTime < 200) {
                    listener.onStickerDoubleTapped(sticker);
                }
            }
        }
        // Only a real drag gets here as DRAG, because a recognised tap has already switched the
        // mode to CLICK.
        if (currentMode == DRAG && sticker != null && listener != null) {
            listener.onStickerDragFinished(sticker);
        }
        currentMode = NONE;
        lastClickTime = now;
        invalidate();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Returns an angle in degrees from -180 to 180. Screen y grows downward, so (0,0)→(0,10)
        // gives 90, and a rising angle turns clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
