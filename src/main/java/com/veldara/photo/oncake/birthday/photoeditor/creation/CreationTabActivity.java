/*
 * Hosts the saved creations in three tabs, Card, Cake and GIF, in that order, over one pager, with
 * the top bar hidden. An interstitial ad is requested at creation and kept in mInterstitialAd once
 * it loads. Back shows that ad only if it loaded and the activity is not flagged as left, then
 * finishes either way. The lifecycle callbacks keep isActivityLeft true from onPause until the
 * next onResume.
 */
package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.R;

public class CreationTabActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tablayout;
    public RelativeLayout top_bar;
    private InterstitialAd mInterstitialAd;
    /**
     * True between onPause and the next onResume, and after onStop or onDestroy. It keeps the ad
     * from being shown while the activity is not in front.
     */
    public boolean isActivityLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        getWindow().setBackgroundDrawable(null);
        isActivityLeft = false;
        LoadAdInterstitial();
        FindByIds();
        SetViewPagerAdapter();
    }

    private void FindByIds() {
        viewPager = findViewById(R.id.view_pager);
        tablayout = findViewById(R.id.tablayout);
        top_bar = findViewById(R.id.top_bar);
        top_bar.setVisibility(View.GONE);
    }

    private void SetViewPagerAdapter() {
        page adapter = new page(getSupportFragmentManager());
        adapter.addFragment(new CardFrag(), "Card");
        adapter.addFragment(new CakeFrag(), "Cake");
        adapter.addFragment(new GIFFrag(), "GIF");
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);

    }

    public void LoadAdInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.intertials_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Left null on failure, so back simply finishes without an ad.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            if (mInterstitialAd != null) {
                if (!isActivityLeft) {
                    // finish() runs right after this, whether the ad was shown, skipped, or show
                    // threw.
                    mInterstitialAd.show(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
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
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }


}
