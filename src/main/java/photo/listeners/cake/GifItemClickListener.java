package photo.listeners.cake;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldara.photo.oncake.birthday.photoeditor.creation.GIFFrag;
import com.veldara.photo.oncake.birthday.photoeditor.creation.ShowActivity;

/*
 * Click listener for items in GIFFrag that opens ShowActivity
 */
public final class GifItemClickListener implements AdapterView.OnItemClickListener {
    public final GIFFrag fragment;

    public GifItemClickListener(GIFFrag frag) {
        this.fragment = frag;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        GIFFrag frag = this.fragment;
        Intent intent = new Intent(frag.getContext(), ShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // POSITION indexes ALL_PATH, so GIFFrag's items must be listed in the same order as
        // filePaths.
        intent.putExtra("POSITION", position);
        // The list is read when the tap happens, so a later reload of filePaths is picked up.
        intent.putStringArrayListExtra("ALL_PATH", frag.filePaths);
        frag.startActivity(intent);
    }
}
