package photo.listeners.cake;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.veldara.photo.oncake.birthday.photoeditor.creation.ShowActivity;

/*
 * Media scan completion listener that only reads ShowActivity.ZERO
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Has no state, so one shared instance serves every scan.
     */
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    /**
     * Scan completion changes nothing here.
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int i = ShowActivity.ZERO;
    }
}
