/*
 * Opens the birthday quote tabs from the home screen with no transition animation. Unlike the card
 * and frame launchers, it passes no request code, sets no FrameUtils field and shows no ad.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteTabActivty;

public final class OpenQuotesListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public OpenQuotesListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, QuoteTabActivty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
