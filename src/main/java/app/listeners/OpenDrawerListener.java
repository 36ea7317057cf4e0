package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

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
        DrawerLayout drawerLayout = this.activity.drawerLayout;
        // Gravity 3 is Gravity.LEFT, so the drawer must be declared on the left edge.
        View drawerView = drawerLayout.findDrawerWithGravity(3);
        if (drawerView != null) {
            drawerLayout.openDrawer(drawerView, true);
            return;
        }
        // With no left drawer this throws IllegalArgumentException rather than silently doing
        // nothing.
        StringBuilder message = new StringBuilder("No drawer view found with gravity ");
        message.append(DrawerLayout.gravityToString(3));
        throw new IllegalArgumentException(message.toString());
    }
}
