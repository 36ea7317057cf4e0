package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;

// Opens TabActivity for a result (request code 300), marking that it was not opened from the main screen.
public final class CakeEditOpenTabClickListener implements View.OnClickListener {
    public final CakeEditActivity activity;

    public CakeEditOpenTabClickListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This static flag is shared across screens. It is cleared before the launch so it already
        // reads false when TabActivity starts.
        FrameUtils.frommain = false;
        // The result comes back to this activity's onActivityResult under request code 300.
        activity.startActivityForResult(new Intent(activity, TabActivity.class), 300);
    }
}
