package app.listeners;

import android.content.DialogInterface;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

/**
 * Stateless, so one shared INSTANCE serves every dialog that uses it.
 */
public final class CakeEditDialogListener implements DialogInterface.OnClickListener {
    public static final CakeEditDialogListener INSTANCE = new CakeEditDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CakeEditActivity cakeEditActivity = CakeEditActivity.cakeactivity;
    }
}
