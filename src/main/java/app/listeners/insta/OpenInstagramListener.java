/*
 * On click, asks Utils.OpenApp to open the app with package name com.instagram.android, using the
 * main Instagram activity as the context.
 */
package app.listeners.insta;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Main_instagram_Activity;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;

public final class OpenInstagramListener implements View.OnClickListener {

    public final Main_instagram_Activity activity;

    public OpenInstagramListener(Main_instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Utils.OpenApp(activity, "com.instagram.android");
    }
}
