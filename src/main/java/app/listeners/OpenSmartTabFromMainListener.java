/*
 * Opens the frame tab screen from the home screen for a result under RESULT_FROM_Frame. It first
 * sets the static FrameUtils.frommain to true, and nothing here resets it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;

public final class OpenSmartTabFromMainListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public OpenSmartTabFromMainListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            FrameUtils.frommain = true;
            Intent intent = new Intent(activity, TabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivityForResult(intent, NewMainActivity.RESULT_FROM_Frame);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Please Try Sometime Later", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
