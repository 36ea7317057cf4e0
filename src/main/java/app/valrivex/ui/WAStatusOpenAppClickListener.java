package app.valrivex.ui;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.WAStatusActivity;

public final class WAStatusOpenAppClickListener implements View.OnClickListener {
    public final WAStatusActivity activity;

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException before OpenApp is reached if no activity was supplied.
        // Hands the package name to the app launcher helper.
        Utils.OpenApp(activity, "com.whatsapp");
    }

    public WAStatusOpenAppClickListener(WAStatusActivity activity) {
        this.activity = activity;
    }
}
