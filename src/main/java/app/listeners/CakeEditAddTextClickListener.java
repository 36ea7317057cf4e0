package app.listeners;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;

// Adds a text sticker with the default text "Happy Birthday!".
public final class CakeEditAddTextClickListener implements View.OnClickListener {
    public final CakeEditActivity activity;

    public CakeEditAddTextClickListener(CakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click calls Addtext again with the same fixed starting text.
        activity.Addtext("Happy Birthday!");
    }
}
