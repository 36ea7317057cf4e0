/*
 * Shows one image full screen. On creation it loads whatever path or URL is in the shared static
 * Utils.imgpath into the ImageView with Glide, and the close button hands its clicks to
 * FullImageBackListener.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.FullImageBackListener;

public class FullImage_Activity extends AppCompatActivity {
    public ImageView imgfull;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimage_activity);

        getWindow().setBackgroundDrawable(null);
        imgfull = findViewById(R.id.imgfull);
        // Utils.imgpath must be set before this activity starts. It is read once here, so a later
        // change does not reload the image.
        Glide.with(FullImage_Activity.this).load(Utils.imgpath).into(imgfull);

        findViewById(R.id.closeimg).setOnClickListener(new FullImageBackListener(this));
    }
}
