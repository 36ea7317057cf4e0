package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.FullImageBackListener;

import e.d.a.b;

public class FullImage_Activity extends AppCompatActivity {
    public ImageView imgfull;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimage_activity);

        // Clearing the window background removes one full-screen layer under the layout.
        getWindow().setBackgroundDrawable(null);
        imgfull = findViewById(R.id.imgfull);
        // Reads Utils.imgpath at creation, so it must be set before this activity starts.
        b.h(FullImage_Activity.this).e(Utils.imgpath).H(imgfull);

        findViewById(R.id.closeimg).setOnClickListener(new FullImageBackListener(this));
    }
}
