/*
 * Shows the splash layout, initializes Mobile Ads and requests one interstitial. Navigation waits
 * on that request: whichever load callback fires starts NewMainActivity and finishes the splash.
 * When the ad loads, it is shown only if isActivityLeft is false, and that flag follows the
 * lifecycle callbacks below.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.AdsInitSplashListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Boxed Boolean. onCreate sets it to false before the load starts, so it holds a value when
     * the load callback unboxes it.
     */
    public Boolean isActivityLeft;
    public InterstitialAd mInterstitialAd;


    public void LoadAdInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.intertials_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;

                // A failed load still moves on to the main screen, just without an ad.
                Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The main screen is started first, the ad is shown if the splash is still in
                // front, and the splash then finishes.
                startActivity(intent);

                try {
                    if (mInterstitialAd != null && !isActivityLeft) {
                        mInterstitialAd.show(SplashActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });


    }


    public static final int NO_FLAG = 0;

    /**
     * Back is ignored, so the user cannot leave while the ad request is pending.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The interstitial load is requested right after this call, without waiting for the init
        // listener.
        MobileAds.initialize(this, AdsInitSplashListener.INSTANCE);
        isActivityLeft = false;
        LoadAdInterstitial();


    }


    @Override
    public void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isActivityLeft = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        isActivityLeft = false;


    }

    @Override
    public void onStop() {
        // The keep-screen-on flag is cleared here and in onDestroy.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
        isActivityLeft = true;
    }
}
