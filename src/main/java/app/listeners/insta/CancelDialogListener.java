package app.listeners.insta;

import android.content.DialogInterface;
import android.widget.EditText;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Instagram_main_fragment;

/**
 * Shared handler that only cancels the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText et_text = Instagram_main_fragment.et_text;
        dialog.cancel();
    }
}
