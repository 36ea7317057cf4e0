package app.listeners;

import android.view.Gravity;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

/**
 * Opens the navigation drawer of NewMainActivity.
 */
public final class OpenDrawerListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public OpenDrawerListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Gravity 3 is Gravity.LEFT, so the drawer must be declared on the left edge; with no left
        // drawer this throws IllegalArgumentException rather than silently doing nothing.
        this.activity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
