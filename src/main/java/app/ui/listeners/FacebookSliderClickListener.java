/*
 * Opens the Facebook fragment's slider dialog when the attached view is clicked, by calling the
 * fragment's SliderDialog method.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Fragment_Facebook;

public final class FacebookSliderClickListener implements View.OnClickListener {

    public final Fragment_Facebook fragment;

    public FacebookSliderClickListener(Fragment_Facebook fragment) {

        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.SliderDialog();
    }
}
