/*
 * Anchors the activity's media controller to its video view when the player reports a size change.
 * The width and height arguments are not used.
 */
package app.listeners.insta;

import android.media.MediaPlayer;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.ShowInstaCreationActivity;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final ShowInstaCreationActivity activity;

    public VideoSizeChangedListener(ShowInstaCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // This runs on each size change and re-anchors the controller to the same view.
        this.activity.mediaController.setAnchorView(this.activity.videoView);
    }
}
