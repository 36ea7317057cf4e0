/*
 * Routes a tap to the held TabActivity's onBackPressed, so the view triggers the same back
 * handling as the system back key.
 */
package app.ui.progress;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final TabActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackPressClickListener(TabActivity activity) {
        this.activity = activity;
    }
}
