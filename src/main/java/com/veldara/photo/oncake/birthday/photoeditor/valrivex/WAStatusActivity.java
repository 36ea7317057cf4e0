/*
 * Builds a three-page status screen: a ViewPager whose adapter creates a picture, a video and a
 * saved-statuses fragment, linked to a TabLayout that takes its labels from the adapter's titles.
 * Back and open buttons get listeners that receive this activity. As an Observer, update parses
 * the reported count and, above 6, loads an interstitial and shows it on the given Activity.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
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
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp.WhatsAppPicture;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp.WhatsAppSaveStatuses;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp.WhatsAppVideos;

import app.valrivex.ui.WAStatusBackClickListener;
import app.valrivex.ui.WAStatusOpenAppClickListener;

/**
 * Status saver: tabs for WhatsApp's picture and video statuses and for the saved ones. As the
 * adaptors' Observer it works only from the Context it is given, since their instance is never
 * started.
 */
public class WAStatusActivity extends AppCompatActivity implements Observer {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because each lookup reads this
        // content view.
        setContentView(R.layout.activity_wastatus);
        findViewById(R.id.back).setOnClickListener(new WAStatusBackClickListener(this));
        findViewById(R.id.open_whatsapp).setOnClickListener(new WAStatusOpenAppClickListener(this));
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter is built on the activity's own fragment manager, so the pages' fragments
        // belong to this screen.
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    /**
     * The adaptors report their save/share counter here; once it has passed 6 (and is reset) an
     * interstitial is loaded and shown over the calling screen.
     */
    @Override
    public void update(String value, Context context) {
        // Integer.parseInt throws NumberFormatException for a non-numeric value. A value of "7"
        // passes the test and "6" does not. The instanceof test is needed because an ad can only
        // be shown over an Activity.
        if (Integer.parseInt(value) > 6 && context instanceof Activity) {
            // The ad unit id comes from a string resource. Loading runs asynchronously, and only
            // the callback below acts on the result.
            InterstitialAd.load(context, context.getString(R.string.intertials_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The cast holds because of the instanceof test that guards the load.
                    interstitialAd.show((Activity) context);
                }

                // A failed load is dropped: there is no retry, so that report shows no ad.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                }
            });
        }
    }

    public static class StatusPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array's length sets the page count to 3, and its order must match the branches in
         * getItem.
         */
        private final String[] titles = {"Pictures", "Videos", "Saved"};

        public StatusPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page reaches RESUMED, and the pages beside it
            // stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 falls through to the saved-statuses page. Each call
            // builds a new fragment.
            return position == 0 ? new WhatsAppPicture() : position == 1 ? new WhatsAppVideos() : new WhatsAppSaveStatuses();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the titles directly, so any position outside 0 to 2 would throw.
            return titles[position];
        }
    }
}
