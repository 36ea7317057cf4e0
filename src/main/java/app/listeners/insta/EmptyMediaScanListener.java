/*
 * Scan-completion callback that does nothing with the path or URI. Use the shared static instance
 * where no handling is needed.
 */
package app.listeners.insta;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final EmptyMediaScanListener instance = new EmptyMediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {

    }
}
