/*
 * Signs the user out after the confirmation dialog. It resets the login flag and clears the
 * cookie, CSRF, session and user id entries in SharePrefs. It then sets the fragment's button text
 * and list visibility to match, and cancels the dialog.
 */
package app.listeners.insta;

import android.content.DialogInterface;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Instagram_main_fragment;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.SharePrefs;
import com.veldara.photo.oncake.birthday.photoeditor.R;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final Instagram_main_fragment fragment;

    public LogoutDialogListener(Instagram_main_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // All five writes come before the check below, so the UI branch sees the cleared state.
        SharePrefs.getInstance(fragment.getActivity()).putBoolean("IsInstaLogin", Boolean.FALSE);
        SharePrefs.getInstance(fragment.getActivity()).putString("Cookies", "");
        SharePrefs.getInstance(fragment.getActivity()).putString("csrf", "");
        SharePrefs.getInstance(fragment.getActivity()).putString("session_id", "");
        SharePrefs.getInstance(fragment.getActivity()).putString("user_id", "");
        // The flag is read back rather than assumed. The else branch hides both lists and shows
        // the prompt to view stories.
        if (SharePrefs.getInstance(fragment.getActivity()).getBoolean("IsInstaLogin")) {
            fragment.loginornot.setText("Logout From Instagram");
            fragment.tvViewStories.setVisibility(View.GONE);
        } else {
            fragment.loginornot.setText("Login to view story");
            fragment.RVUserList.setVisibility(View.GONE);
            fragment.RVStories.setVisibility(View.GONE);
            fragment.tvViewStories.setVisibility(View.VISIBLE);
            fragment.tvViewStories.setText(fragment.requireActivity().getResources().getText(R.string.view_stories));
        }
        dialog.cancel();
    }
}
