/*
 * Supplies media scanner calls with a shared no-op callback; the single stateless instance can be
 * reused by every caller.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** A scan-completed callback that does nothing. */
public final class EmptyScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final EmptyScanCompletedListener instance = new EmptyScanCompletedListener();

    public final void onScanCompleted(String path, Uri uri) {
    }
}
