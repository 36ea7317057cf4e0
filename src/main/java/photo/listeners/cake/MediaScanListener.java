/*
 * Supplies one shared callback that ignores media-scan results, for calls that must pass a
 * listener but need no answer.
 */
package photo.listeners.cake;

import android.media.MediaScannerConnection;
import android.net.Uri;

/*
 * Media scan completion listener that does nothing
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Holds no state, so a single instance can serve every scan.
     */
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
