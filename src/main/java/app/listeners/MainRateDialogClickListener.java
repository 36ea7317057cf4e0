/*
 * Each click builds and shows a new RateDialog for the main activity, with false as its second
 * argument. Unlike MainRateDrawerClickListener, it does not close the drawer first.
 */
package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.RateDialog;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Shows the rate dialog.
public final class MainRateDialogClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainRateDialogClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new RateDialog(activity, false).show();
    }
}
