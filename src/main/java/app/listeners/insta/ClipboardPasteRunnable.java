/*
 * Copies the clipboard's first item, as text, into the static input field
 * Instagram_main_fragment.et_text. The fragment must be attached, because requireActivity throws
 * IllegalStateException otherwise.
 */
package app.listeners.insta;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Instagram_main_fragment;

public final class ClipboardPasteRunnable implements Runnable {

    public final Instagram_main_fragment fragment;

    public ClipboardPasteRunnable(Instagram_main_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Context context = this.fragment.getContext();
        FragmentActivity activity = this.fragment.requireActivity();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String pasteData = "";

        // Pastes the first clipboard item as text into the input field.
        if (clipboard.hasPrimaryClip()) {
            // The hasPrimaryClip check above guards this call, so a clip is expected here.
            ClipData clipData = clipboard.getPrimaryClip();
            ClipDescription clipDescription = clipData.getDescription();
            if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = clipData.getItemAt(0);
                pasteData = item.getText().toString();
            }
            // coerceToText turns items that are not plain text, such as a URI or an intent, into
            // text, so pasteData is set whatever the MIME type is.
            pasteData = clipData.getItemAt(0).coerceToText(context).toString();
            // When the clipboard has no primary clip, this line is skipped and the field keeps its
            // current text.
            Instagram_main_fragment.et_text.setText(pasteData);
        }
    }
}
