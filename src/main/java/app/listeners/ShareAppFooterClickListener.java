/*
 * Builds a plain-text send intent whose subject is the app name and whose text is the store-page
 * address built from this package's name, then wraps it in a chooser so the user picks the target
 * app on each tap.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

// Footer button: shares the app's store page through the system chooser.
public final class ShareAppFooterClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public ShareAppFooterClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The package name is read from the running activity, so the shared address always points
        // at the installed app's own page.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
