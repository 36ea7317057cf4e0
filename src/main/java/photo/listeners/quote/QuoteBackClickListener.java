/*
 * Click handler that forwards a tap to the quote tab activity's onBackPressed, so this button
 * behaves just like the system back key.
 */
package photo.listeners.quote;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteTabActivty;

/** @noinspection ALL*/
public final class QuoteBackClickListener implements View.OnClickListener {
    public final QuoteTabActivty activity;

    public QuoteBackClickListener(QuoteTabActivty quoteTabActivty) {
        this.activity = quoteTabActivty;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
