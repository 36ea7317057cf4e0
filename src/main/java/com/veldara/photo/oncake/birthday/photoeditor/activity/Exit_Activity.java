/*
 * An exit screen that loads one native ad into a frame layout and wires two buttons to listener
 * objects, each given this activity. onCreate binds the frame first, then starts the ad load,
 * whose callback fills that frame, then attaches the click listeners. The loaded ad is kept in a
 * field so onDestroy can release it.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.ExitAppListener;
import app.listeners.ExitBackListener;

import java.util.Objects;

public class Exit_Activity extends AppCompatActivity {

    /**
     * Set only by the ad callback; it stays null if no ad arrives, which onDestroy checks.
     */
    private NativeAd nativeAds;

    /**
     * Its contents are replaced by the inflated ad view.
     */
    public FrameLayout frmlay;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        getWindow().setBackgroundDrawable(null);

        // Must precede NativeadsLoad, because the ad callback writes into frmlay.
        init();
        NativeadsLoad();
        click();

    }

    private void NativeadsLoad() {
        // The ad unit id comes from a string resource.
        AdLoader.Builder builder = new AdLoader.Builder
                (Exit_Activity.this, getResources().getString(R.string.small_native_ad));
        builder.forNativeAd(
                unifiedNativeAd -> {
                    nativeAds = unifiedNativeAd;
                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                            .inflate(R.layout.main_native_add_new, null);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing the frame first leaves exactly one ad view in it each time the
                    // callback runs.
                    frmlay.removeAllViews();
                    frmlay.addView(adView);
                });
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only calls super, so the frame keeps whatever the layout
                        // put in it.
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void init() {
        frmlay = findViewById(R.id.frmlay);
    }

    public void click() {
        findViewById(R.id.no).setOnClickListener(new ExitBackListener(this));
        findViewById(R.id.exit).setOnClickListener(new ExitAppListener(this));
    }

    @Override
    public void onDestroy() {
        if (nativeAds != null) {
            // Releases the ad's resources before the activity is torn down.
            nativeAds.destroy();
        }
        super.onDestroy();

    }

    public void populateUnifiedNativeAdView(NativeAd mNativeAd, NativeAdView adView) {
        // Registers each asset view with the ad view; requireNonNull below throws if the inflated
        // layout lacks one of them.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(mNativeAd.getHeadline());

        // A missing body or call to action is hidden with INVISIBLE, which keeps its space; a
        // missing icon uses GONE and collapses it.
        if (mNativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(mNativeAd.getBody());
        }
        if (mNativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(mNativeAd.getCallToAction());
        }
        // Set the app icon.
        if (mNativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView()))
                    .setImageDrawable(mNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Binds the ad last, after every asset view has been filled.
        adView.setNativeAd(mNativeAd);
    }
}
