package photo.listeners.quote;

import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteTabActivty;

/** @noinspection ALL*/
public final class QuoteRefreshClickListener implements View.OnClickListener {
    public final QuoteTabActivty activity;

    public QuoteRefreshClickListener(QuoteTabActivty quoteTabActivty) {
        this.activity = quoteTabActivty;
    }

    /**
     * Each click builds a new GetQuotesDataFromApi task on the activity and runs it.
     */
    @Override
    public final void onClick(View view) {
        activity.new GetQuotesDataFromApi().execute();
    }
}
