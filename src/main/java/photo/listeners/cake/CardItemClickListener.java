/*
 * Turns a click on a CardFrag item into a ShowActivity launch with the transition animation turned
 * off. It carries the clicked index and every path the fragment holds.
 */
package photo.listeners.cake;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldara.photo.oncake.birthday.photoeditor.creation.CardFrag;
import com.veldara.photo.oncake.birthday.photoeditor.creation.ShowActivity;

/*
 * Click listener for items in CardFrag that opens ShowActivity
 */
public final class CardItemClickListener implements AdapterView.OnItemClickListener {
    public final CardFrag fragment;

    public CardItemClickListener(CardFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getContext(), ShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // POSITION and ALL_PATH are the same keys the cake and GIF listeners use. They must stay
        // in step with the keys ShowActivity reads, or card items open without their data.
        intent.putExtra("POSITION", position);
        intent.putStringArrayListExtra("ALL_PATH", fragment.filePaths);
        fragment.startActivity(intent);
    }
}
