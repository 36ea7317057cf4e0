/*
 * Animates alpha to 0 over 300 ms and sets GONE only in onAnimationEnd, so the view keeps its
 * space until the fade ends. Alpha stays at 0, so it must be reset before the view is shown again.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimation {

    /**
     * Fades the view to transparent, then hides it.
     */
    public static void fadeOut(final View v) {
        v.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
    }
}
