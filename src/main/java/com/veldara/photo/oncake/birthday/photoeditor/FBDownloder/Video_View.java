/*
 * Plays the video whose file path arrives in the "path" extra, using the JCVideoPlayer standard
 * view from the videoview_new layout. onCreate sets the layout and then calls init, which sets up
 * the player, shows a mini thumbnail and starts playback. An empty or missing path only shows a
 * toast. Back presses go to the player first, and pausing the activity releases all videos.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class Video_View extends AppCompatActivity {

    /**
     * Must run after setContentView, because it looks up the player view in the inflated layout;
     * any exception is only logged.
     */
    public void init() {
        try {
            String videopath = this.getIntent().getStringExtra("path");

            if (!TextUtils.isEmpty(videopath)) {

                JCVideoPlayerStandard jcVideoPlayerStandard = findViewById(R.id.videoplayer);
                jcVideoPlayerStandard.setUp(videopath, JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");

                Bitmap thumbImage = ThumbnailUtils.createVideoThumbnail(videopath,
                        MediaStore.Images.Thumbnails.MINI_KIND);

                jcVideoPlayerStandard.thumbImageView.setImageBitmap(thumbImage);
                jcVideoPlayerStandard.startVideo();

            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the press itself, so the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview_new);
        getWindow().setBackgroundDrawable(null);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops playback through the library's static release call.
        JCVideoPlayer.releaseAllVideos();
    }

}
