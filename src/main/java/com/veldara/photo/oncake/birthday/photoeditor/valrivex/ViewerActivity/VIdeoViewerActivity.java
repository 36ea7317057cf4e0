/*
 * Plays the video at the path in the "video" extra, with standard playback controls.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.veldara.photo.oncake.birthday.photoeditor.R;

/**
 * Plays the status video whose path arrives in the "video" extra.
 */
public class VIdeoViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);
        VideoView videoView = findViewById(R.id.videoView);
        // The controller adds the play, pause and seek bar shown on tap.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("video"));
        // Playback starts as soon as the activity is created.
        videoView.start();
    }
}
