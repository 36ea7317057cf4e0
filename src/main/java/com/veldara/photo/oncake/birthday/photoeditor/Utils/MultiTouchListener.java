/*
 * Keeps the previous event's finger position, two-finger distance and angle in fields, and each
 * move applies only the change since then to the view's translation, scale and rotation. Returning
 * true claims the whole gesture, so later events of it keep arriving here.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger; pinches scale it and, when enabled, turn it.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private boolean isRotateEnabled = false;
    private float minimumScale = 0.5f;
    private float maximumScale = 10.0f;
    private float prevX, prevY, prevDistance, prevAngle;
    private boolean restartDrag;

    public MultiTouchListener enableRotation(boolean enable) {
        isRotateEnabled = enable;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getRawX();
                prevY = event.getRawY();
                restartDrag = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                prevDistance = distance(event);
                prevAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float d = distance(event);
                    if (prevDistance > 0) {
                        // The scale is multiplied by the ratio of the new finger distance to the
                        // old one and clamped to 0.5 to 10. For example, at scale 1, fingers
                        // moving from 200 to 300 px apart give 1.5. The prevDistance check avoids
                        // dividing by zero when both fingers start at the same spot.
                        float scale = Math.max(minimumScale, Math.min(maximumScale, view.getScaleX() * d / prevDistance));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    prevDistance = d;
                    float a = angle(event);
                    if (isRotateEnabled) {
                        // The angle is atan2 of the vector from finger 0 to finger 1 in degrees,
                        // and only its change is added. Going from 0 to 30 degrees turns the view
                        // 30 degrees further. prevAngle is updated even when rotation is off.
                        view.setRotation(view.getRotation() + a - prevAngle);
                    }
                    prevAngle = a;
                } else if (restartDrag) {
                    restartDrag = false;
                    prevX = event.getRawX();
                    prevY = event.getRawY();
                } else {
                    // Raw screen coordinates are used because getX and getY are relative to the
                    // view, which itself moves as it is translated.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - prevX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - prevY);
                    prevX = event.getRawX();
                    prevY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on screen drags from where it is at its next move.
                restartDrag = true;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
