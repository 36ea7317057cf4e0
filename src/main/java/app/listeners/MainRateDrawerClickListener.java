/*
 * Drawer item that closes all drawers of the main activity and then shows a new RateDialog, built
 * with false as its second argument, the same as MainRateDialogClickListener.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.RateDialog;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Drawer item: closes the drawer and shows the rate dialog.
public final class MainRateDrawerClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainRateDrawerClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The drawers are closed first so the dialog does not open over a drawer that is still
        // open.
        activity.drawerLayout.closeDrawers();
        new RateDialog(activity, false).show();
    }
}
