/*
 * Asks Utils.OpenApp to open the app with package com.facebook.katana when the view is clicked,
 * passing the activity along as the context.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Main_Facebook_Activity;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;

public final class OpenFacebookAppClickListener implements View.OnClickListener {

    public final Main_Facebook_Activity activity;

    public OpenFacebookAppClickListener(Main_Facebook_Activity activity) {

        this.activity = activity;
    }

    public void onClick(View view) {
        Utils.OpenApp(this.activity, "com.facebook.katana");
    }
}
