package app.listeners.insta;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.StoriesListAdapter;

import d.i.e.k_2;
import e.f.d_2;
import e.f.g_2;

import java.util.Objects;

public final class StoriesProgressListener implements d_2 {

    public final StoriesListAdapter adapter;
    public final k_2 progressBar;

    public StoriesProgressListener(StoriesListAdapter adapter, k_2 progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public final void a(g_2 progress) {
        StoriesListAdapter adapter = this.adapter;
        k_2 progressBar = this.progressBar;
        Objects.requireNonNull(adapter);
        // Whole-number percent, truncated: b=512 and f=2048 give 25. f must be non-zero, or the
        // long division throws ArithmeticException.
        long percent = progress.b * 100L / progress.f;
        progressBar.i(100, (int) percent, false);
        // The bar and the adapter label get the same text, for example "25%".
        progressBar.c(percent + "%");
        adapter.txtpercentage.setText(percent + "%");
    }
}
