package com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

/**
 * Shows the status picture whose path arrives in the "image" extra.
 */
public class ImageViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ImageView img = findViewById(R.id.img);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(img);
    }
}
