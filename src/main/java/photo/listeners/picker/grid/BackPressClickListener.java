/*
 * Makes a view act like the back key for the Activity it was given.
 */
package photo.listeners.picker.grid;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/*
 * Click listener that performs backPress when context is an activity
 */
public final class BackPressClickListener implements View.OnClickListener {
    public final Context context;

    public BackPressClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // If the context is not an Activity, for example a wrapper context, the click does
        // nothing.
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            // Clicks that arrive while the activity is already finishing are ignored.
            if (!act.isFinishing()) {
                act.onBackPressed();
            }
        }
    }
}
