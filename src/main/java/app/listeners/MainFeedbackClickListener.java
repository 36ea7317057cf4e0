/*
 * Drawer item handler: closes every open drawer of the main activity's DrawerLayout, then opens
 * FeedbackActivity without a transition animation.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.FeedbackActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Drawer item: closes the drawer and opens FeedbackActivity.
public final class MainFeedbackClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public MainFeedbackClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing the drawers first means none is still open when the user comes back from
        // feedback.
        activity.drawerLayout.closeDrawers();
        Intent intent = new Intent(activity, FeedbackActivity.class);
        // setFlags replaces every flag on the intent with NO_ANIMATION.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
