/*
 * Click handler for a category row. It records the row's category id and position in shared
 * statics, sets clickchake to 5, and opens the tab screen with no transition.
 */
package photo.listeners.category;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.adapter.CategoryAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;

/** @noinspection ALL*/
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Any failure, such as get on an out-of-range position, is caught, so the user sees a
        // short toast and no screen is opened.
        try {
            Intent intent = new Intent(adapter.activity, TabActivity.class);
            // The statics are set before startActivity, so they are in place when the tab screen
            // starts. A failed lookup leaves the earlier values unchanged.
            FrameUtils.Category_id = adapter.cat_id.get(position);
            FrameUtils.Category_position = position;
            FrameUtils.clickchake = 5;
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            adapter.activity.startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(adapter.activity, "Please try after sometime later", Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        }
    }
}
