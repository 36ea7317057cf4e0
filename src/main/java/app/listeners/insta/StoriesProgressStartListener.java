/*
 * Shows the adapter's percentage text when a story download starts or resumes, so the updates from
 * StoriesProgressListener become visible.
 */
package app.listeners.insta;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.StoriesListAdapter;

import com.downloader.OnStartOrResumeListener;

public final class StoriesProgressStartListener implements OnStartOrResumeListener {

    public final StoriesListAdapter adapter;

    public StoriesProgressStartListener(StoriesListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onStartOrResume() {
        adapter.txtpercentage.setVisibility(View.VISIBLE);
    }
}
