/*
 * Click handler for a quote row. It puts that row's message on the clipboard as plain text under a
 * fixed label and then confirms this with a short toast.
 */
package photo.listeners.quote;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.SpacificCatAdapter;

public final class QuoteCopyClickListener implements View.OnClickListener {
    public final SpacificCatAdapter adapter;
    public final int position;

    public QuoteCopyClickListener(SpacificCatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", adapter.mlistiem.get(position).getMessage()));
        // The toast is reached only after setPrimaryClip returns, so a throw from the list lookup
        // skips it.
        Toast.makeText(adapter.context, "Quote Copied", Toast.LENGTH_SHORT).show();
    }
}
