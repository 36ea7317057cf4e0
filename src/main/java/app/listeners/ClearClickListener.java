/*
 * Forwards a click to AgeCalculatorActivity.clear; the listener holds only the activity reference
 * and has no logic of its own.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.AgeCalculatorActivity;

public final class ClearClickListener implements View.OnClickListener {
    public final AgeCalculatorActivity activity;

    public ClearClickListener(AgeCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clear();
    }
}
