package app.listeners.insta;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.StoriesListAdapter;

import e.f.e_2;

/**
 * Makes the adapter's percentage text visible when this callback fires.
 */
public final class StoriesProgressStartListener implements e_2 {

    public final StoriesListAdapter adapter;

    public StoriesProgressStartListener(StoriesListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {
        adapter.txtpercentage.setVisibility(View.VISIBLE);
    }
}
