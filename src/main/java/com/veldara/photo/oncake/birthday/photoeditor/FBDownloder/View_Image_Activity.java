/*
 * Shows the image whose path arrives in the "path" extra, loaded with Glide into the img view. The
 * share and repost buttons are hidden when the "check" extra equals "insta" and shown otherwise.
 * init binds the views, reads the extras, loads the image and hands back, share and repost clicks
 * to listener objects that each receive this activity.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import app.ui.listeners.RepostClickListener;
import app.ui.listeners.ShareImageClickListener;
import app.ui.listeners.ViewerBackClickListener;

public class View_Image_Activity extends AppCompatActivity {
    public LinearLayout shareimg, repost;
    public ImageView img;
    public String imgPath = "";


    private void init() {
        img = findViewById(R.id.img);
        shareimg = findViewById(R.id.shareimg);
        repost = findViewById(R.id.repost);


        imgPath = getIntent().getStringExtra("path");

        try {
            // A missing "check" extra makes this call throw; the catch below absorbs it, so both
            // buttons keep whatever visibility the layout gives them.
            if (getIntent().getStringExtra("check").equals("insta"))
            {
                repost.setVisibility(View.GONE);
                shareimg.setVisibility(View.GONE);
            }
            else
            {
                shareimg.setVisibility(View.VISIBLE);
                repost.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image still loads after that exception, since this line sits outside the try.
        Glide.with(View_Image_Activity.this).load(imgPath).into(img);

        findViewById(R.id.back).setOnClickListener(new ViewerBackClickListener(View_Image_Activity.this));
        shareimg.setOnClickListener(new ShareImageClickListener(View_Image_Activity.this));
        repost.setOnClickListener(new RepostClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_activity);
        getWindow().setBackgroundDrawable(null);
        init();

    }

}
