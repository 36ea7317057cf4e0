/*
 * Closes the Facebook fragment's shared dialog from a view click, the same cleanup the download
 * and open listeners run before their own work.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Fragment_Facebook;

/** Dismisses the dialog (if it is showing) then sets the dialog to be null. */
public final class DismissDialogClickListener implements View.OnClickListener {


    public final Fragment_Facebook fragment;

    public DismissDialogClickListener(Fragment_Facebook fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Dialog dialog = fragment.dialog;
            if (dialog != null && dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            // Cleared in finally so the field is null after any click, even when dismiss throws.
            fragment.dialog = null;
        }
    }
}
