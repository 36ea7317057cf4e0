/*
 * Click handler for one quote row: it keeps the adapter and the row index, and on a click sends
 * that row's message as plain text through a share chooser.
 */
package photo.listeners.quote;

import android.content.Intent;
import android.view.View;

import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.SpacificCatAdapter;

public final class QuoteShareClickListener implements View.OnClickListener {
    public final SpacificCatAdapter adapter;
    public final int position;

    public QuoteShareClickListener(SpacificCatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Shares the message at this row's position as plain text through the system chooser.
     */
    @Override
    public final void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The message is read from the adapter's list when the click happens, not when the row was
        // bound, so it reflects the list as it is then.
        share.putExtra(Intent.EXTRA_TEXT, adapter.mlistiem.get(position).getMessage());
        adapter.context.startActivity(Intent.createChooser(share, "Share Quote"));
    }
}
