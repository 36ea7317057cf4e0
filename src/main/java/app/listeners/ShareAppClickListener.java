package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Drawer item: closes the drawer and shares the app like the footer button.
public final class ShareAppClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public ShareAppClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawers();
        new ShareAppFooterClickListener(activity).onClick(v);
    }
}
