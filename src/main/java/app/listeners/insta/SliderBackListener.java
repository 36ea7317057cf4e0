/*
 * Closes the slider screen by finishing the adapter's context. That context must be an Activity,
 * or the cast throws ClassCastException.
 */
package app.listeners.insta;

import android.app.Activity;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Insta_SliderAdapter;

public final class SliderBackListener implements View.OnClickListener {

    public final Insta_SliderAdapter adapter;

    public SliderBackListener(Insta_SliderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) adapter.context).finish();
    }
}
