/*
 * Closes the held WAStatusActivity on a tap by calling finish; it keeps no state besides that
 * activity reference.
 */
package app.valrivex.ui;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.valrivex.WAStatusActivity;

public final class WAStatusBackClickListener implements View.OnClickListener {
    public final WAStatusActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public WAStatusBackClickListener(WAStatusActivity activity) {
        this.activity = activity;
    }
}
