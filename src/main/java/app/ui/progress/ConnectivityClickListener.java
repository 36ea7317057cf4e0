/*
 * Handles a tap on the tab screen's dialog: without a network it closes the dialog and finishes
 * the activity; with one it adds a tab per loaded category, starts the API fetch and closes the
 * dialog. On both paths it may then move the pager to a stored category and resets the shared
 * click counter.
 */
package app.ui.progress;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.ChackInternet;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;

public final class ConnectivityClickListener implements View.OnClickListener {
    public final TabActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        if (!ChackInternet.isNetworkConnected(activity.getApplicationContext())) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            activity.finish();
        } else {
            // Each category adds one entry to cat_name and cat_id and one tab, in cat_list order;
            // nothing is cleared first.
            for (int i = 0; i < NewMainActivity.cat_list.size(); i++) {
                NewMainActivity.cat_name.add(NewMainActivity.cat_list.get(i).getCategoryName());
                NewMainActivity.cat_id.add(NewMainActivity.cat_list.get(i).getId());
                TabLayout tablayout = activity.tablayout;
                TabLayout.Tab tab = tablayout.newTab();
                tab.setText(NewMainActivity.cat_list.get(i).getCategoryName());
                // the first tab added becomes the selected one
                tablayout.addTab(tab, tablayout.getTabCount() == 0);
            }
            // Started only after the tabs exist, and as a new task each time because an AsyncTask
            // runs once.
            activity.new GetDataFromApi().execute(new Void[0]);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Only when the shared counter equals 5 does the pager move to the saved
        // Category_position; the counter is zeroed afterwards on every path.
        if (FrameUtils.clickchake == 5) {
            activity.viewPager.setCurrentItem(FrameUtils.Category_position);
        }
        FrameUtils.clickchake = 0;
    }

    public ConnectivityClickListener(TabActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
