/*
 * Starts Insta_Slider_Activity from the fragment with animations suppressed by
 * FLAG_ACTIVITY_NO_ANIMATION. The intent carries no extras.
 */
package app.listeners.insta;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Insta_Slider_Activity;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Instagram_main_fragment;

public final class OpenSliderListener implements View.OnClickListener {

    public final Instagram_main_fragment fragment;

    public OpenSliderListener(Instagram_main_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity returns null when the fragment is detached, so this click is expected only
        // while the fragment is attached.
        Intent intent = new Intent(fragment.getActivity(), Insta_Slider_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.startActivity(intent);
    }
}
