package com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

/**
 * Shows the status picture whose path arrives in the "image" extra; a video status ("type" 1, sent
 * here by the live grid too) plays in VIdeoViewerActivity instead.
 */
public class ImageViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("1".equals(getIntent().getStringExtra("type"))) {
            startActivity(new Intent(this, VIdeoViewerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtras(getIntent()).putExtra("video", getIntent().getStringExtra("image")));
            finish();
            return;
        }
        setContentView(R.layout.activity_image_viewer);
        ImageView img = findViewById(R.id.img);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(img);
    }
}
