/*
 * Hosts the intro slider. It sets the layout, clears the window background, attaches an
 * Insta_SliderAdapter and sets the worm indicator animation.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderView;

public class Insta_Slider_Activity extends AppCompatActivity {
    public SliderView imageSlider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_activitry);
        getWindow().setBackgroundDrawable(null);

        imageSlider = findViewById(R.id.imageSlider);
       // The same instance is passed twice, so the adapter's context and activity fields refer to
       // one object.
       final Insta_SliderAdapter adapter = new Insta_SliderAdapter(this, Insta_Slider_Activity.this);

        imageSlider.setSliderAdapter(adapter);

        imageSlider.setIndicatorAnimation(IndicatorAnimations.WORM);


    }

}
