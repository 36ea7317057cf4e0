/*
 * Starts the creation screen's video once the player is ready. It then registers
 * VideoSizeChangedListener, so the media controller is anchored once the video's dimensions are
 * known.
 */
package app.listeners.insta;

import android.media.MediaPlayer;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.ShowInstaCreationActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ShowInstaCreationActivity activity;

    public VideoPreparedListener(ShowInstaCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        this.activity.videoView.start();
        mp.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this.activity));
    }
}
