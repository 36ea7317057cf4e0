/*
 * Launches FullImage_Activity from the fragment with FLAG_ACTIVITY_NO_ANIMATION set, so no
 * transition plays. The intent carries no extras, so nothing about the image is passed through it.
 */
package app.listeners.insta;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.FullImage_Activity;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Instagram_main_fragment;

public final class OpenFullImageListener implements View.OnClickListener {

    public final Instagram_main_fragment fragment;

    public OpenFullImageListener(Instagram_main_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), FullImage_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.startActivity(intent);
    }
}
