/*
 * Opens the same frame tab screen with request code RESULT_FROM_Frame, but marks the entry by
 * setting FrameUtils.clickchake to 1 rather than setting frommain.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;

public final class OpenSmartTabListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public OpenSmartTabListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            FrameUtils.clickchake = 1;
            Intent intent = new Intent(activity, TabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivityForResult(intent, NewMainActivity.RESULT_FROM_Frame);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Please Try Sometime Later", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
