/*
 * Hosts two tabs in a ViewPager, Fragment_Facebook and the saved-downloads grid, and preloads an
 * interstitial ad that back navigation may show before the activity finishes. onCreate fixes the
 * order: content view, ad load, then init to build the pager and attach the tab layout, then
 * setupTabIcons on the tabs that attachment created. isActivityLeft tracks whether the activity is
 * in the foreground; the lifecycle callbacks flip it and onBackPressed reads it.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.ui.listeners.FacebookBackClickListener;
import app.ui.listeners.OpenFacebookAppClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Main_Facebook_Activity extends AppCompatActivity {
    public TabLayout tablayfb;
    /**
     * Icons are matched to tabs by index, so their order must follow the order in which
     * setupViewPager adds fragments.
     */
    private final int[] tabIcons = {
            R.drawable.buttom_home,
            R.drawable.buttom_download,
    };

    /**
     * The tabs exist only after setupWithViewPager, so this has to run after init. Otherwise getTabAt
     * returns null and requireNonNull throws.
     */
    private void setupTabIcons() {
        Objects.requireNonNull(tablayfb.getTabAt(0)).setIcon(tabIcons[0]);
        Objects.requireNonNull(tablayfb.getTabAt(1)).setIcon(tabIcons[1]);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Fragment_Facebook(), getResources().getString(R.string.fb_main));
        adapter.addFragment(new Fb_Download_Fragment_new(), getResources().getString(R.string.insta_download));
        viewPager.setAdapter(adapter);
        // Keeps every page but the current one alive: with two fragments the limit is 2 - 1 = 1,
        // and a single fragment still gets the minimum of 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
    }

    /**
     * Fragments and titles live in two parallel lists; addFragment grows both together so that
     * index i names the same page in each.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        @SuppressLint("WrongConstant")
        public ViewPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment reaches the resumed state, so
            // Fb_Download_Fragment_new.onResume, and with it getdata, runs when its tab becomes
            // current.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public InterstitialAd mInterstitialAd;

    public void LoadAdInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous: until onAdLoaded fires, mInterstitialAd stays null and
        // pressing back simply finishes.
        InterstitialAd.load(this, getResources().getString(R.string.intertials_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing it on failure makes onBackPressed skip the ad.
                        mInterstitialAd = null;
                    }
                });
    }

    public void init() {
        tablayfb = findViewById(R.id.tablayfb);
        fbvp = findViewById(R.id.fbvp);
        txt_sponser = findViewById(R.id.text_sponser);
        setupViewPager(fbvp);
        tablayfb.setupWithViewPager(fbvp);
        findViewById(R.id.backfb).setOnClickListener(new FacebookBackClickListener(this));
        findViewById(R.id.LLOpenFacebbook).setOnClickListener(new OpenFacebookAppClickListener(this));
    }

    public TextView txt_sponser;
    public ViewPager fbvp;

    /**
     * Boxed, so it must be assigned in onCreate before onBackPressed unboxes it.
     */
    public Boolean isActivityLeft;

    @Override
    public void onBackPressed() {
        try {
            // The ad is shown only when one has loaded and the activity is still in front; either
            // way finish runs next, so back always leaves the activity.
            if (mInterstitialAd != null && !isActivityLeft) {
                mInterstitialAd.show(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_facebook_fragment);
        getWindow().setBackgroundDrawable(null);
        isActivityLeft = false;
        LoadAdInterstitial();
        init();
        setupTabIcons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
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

        // Build.VERSION_CODES.R is API level 30, so the sponsor text is visible only on that exact
        // level and hidden on every other one.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            txt_sponser.setVisibility(View.VISIBLE);
        } else {
            txt_sponser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }
}
