/*
 * Sends a click on the age calculator's back control to the activity's onBackPressed, so it acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.AgeCalculatorActivity;

public final class AgeCalcBackListener implements View.OnClickListener {
    public final AgeCalculatorActivity activity;

    public AgeCalcBackListener(AgeCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
