/*
 * Toggles Instagram sign-in from one button. When the stored IsInstaLogin flag is false, it starts
 * LoginActivity. Otherwise it asks for confirmation and lets LogoutDialogListener clear the
 * session. Cancel closes the dialog through the shared CancelDialogListener.
 */
package app.listeners.insta;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Instagram_main_fragment;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.LoginActivity;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.SharePrefs;
import com.veldara.photo.oncake.birthday.photoeditor.R;

public final class InstaLoginClickListener implements View.OnClickListener {

    public final Instagram_main_fragment fragment;

    public InstaLoginClickListener(Instagram_main_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!SharePrefs.getInstance(fragment.getActivity()).getBoolean("IsInstaLogin")) {
            // Request code 100 tags the result that is delivered back to the fragment.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 100);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            // Choosing yes runs LogoutDialogListener, which wipes the stored login data and
            // updates the fragment's views.
            builder.setPositiveButton(fragment.getResources().getString(R.string.yes), new LogoutDialogListener(fragment));
            builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), CancelDialogListener.instance);
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            alertDialog.show();
        }
    }
}
