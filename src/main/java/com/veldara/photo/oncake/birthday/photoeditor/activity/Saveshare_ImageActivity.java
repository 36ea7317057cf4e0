/*
 * Shows a finished image, taken either from a shared static bitmap or from a path or URL in the
 * "Edit" extra, and offers sharing, a full-screen preview, a rate dialog and ads. onCreate runs a
 * fixed order: it starts the interstitial and native ad loads, looks up the views, wires the
 * listeners and loads the image, creates the preview dialog, then may show the rate dialog.
 * isActivityLeft follows the lifecycle, and a loaded interstitial is shown on leaving only while
 * the activity is still in front. onDestroy destroys the current native ad and clears the shared
 * bitmap.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.RateDialog;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SharePreferenceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.listeners.ShareWhatsAppListener;
import app.listeners.ShareInstagramListener;
import app.listeners.SaveShareBackClickListener;
import app.listeners.SaveShareImageDialogClickListener;

import java.util.Objects;

public class Saveshare_ImageActivity extends AppCompatActivity {
    public static int Rate_diloge;
    public static final int Rate_count = 0;
    /**
     * Request code that onActivityResult matches before it opens the editor.
     */
    private static final int RESULT_FROM_Frame = 300;
    public SharedPreferences sharedPreferences;
    public ImageView finalimag;
    public FrameLayout frameLayout;
    public String imageSource;
    public Dialog imageDialog;
    private InterstitialAd mInterstitialAd;

    /**
     * False after onCreate and onResume, and true after onPause, onStop and onDestroy. It gates
     * every interstitial show.
     */
    public boolean isActivityLeft;
    private NativeAd nativeAds;

    private void ClickListeners() {

        // Home starts NewMainActivity with CLEAR_TOP, then shows the interstitial if one has
        // loaded and the activity has not been left, then finishes this activity.
        findViewById(R.id.btnhome).setOnClickListener(view -> {
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            try {
                if (mInterstitialAd != null && !isActivityLeft) {
                    mInterstitialAd.show(Saveshare_ImageActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        });
        // This reference is replaced by the "mypref3" preferences when OpenRateDiloge runs later
        // in onCreate.
        sharedPreferences = getSharedPreferences("Collage", MODE_PRIVATE);
        // The "Edit" extra must be present. "Frame" takes the bitmap from
        // FrameUtils.Saveingbitmap, and any other value is a URL or path that Glide loads into
        // finalimag.
        imageSource = getIntent().getStringExtra("Edit");
        if (imageSource.equals("Frame")) {
            finalimag.setImageBitmap(FrameUtils.Saveingbitmap);
        } else {
            // Both listener methods return false, so Glide goes on with its normal handling of the
            // result. With skipMemoryCache(true), the drawable is neither read from nor kept in
            // Glide's memory cache.
            Glide.with(this).load(imageSource).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).apply(new RequestOptions().skipMemoryCache(true)).into(finalimag);
        }
        // Share sends SharePreferenceUtil.file, not the image shown here.
        findViewById(R.id.btnShare).setOnClickListener(view -> shareImagesDialogShow());
        findViewById(R.id.btn_whatsapp).setOnClickListener(new ShareWhatsAppListener(this));
        findViewById(R.id.btn_insta).setOnClickListener(new ShareInstagramListener(this));
        finalimag.setOnClickListener(new SaveShareImageDialogClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(new SaveShareBackClickListener(this));
    }


    private void FindByIds() {

        // FindByIds must run before ClickListeners and InitAction, because both read finalimag and
        // frameLayout.
        frameLayout = findViewById(R.id.frm_add);
        finalimag = findViewById(R.id.finalimag);
    }

    private void InitAction() {

        // Created here, after ClickListeners, so showImageDialog can only run after onCreate
        // finishes.
        imageDialog = new Dialog(this, R.style.CustomDialogTheme);
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        // onCreate has already called NativeadsLoad, so a display 1280 px tall or taller issues a
        // second request, and the ad that arrives later replaces the earlier one. For example, a
        // 1080x2340 screen issues two requests and a 480x800 screen issues one.
        if (display.heightPixels >= 1280) {
            NativeadsLoad();
        }
    }

    private void NativeadsLoad() {
        // The ad unit id is read from the small_native_ad string resource.
        AdLoader.Builder builder = new AdLoader.Builder(Saveshare_ImageActivity.this, getResources().getString(R.string.small_native_ad));
        builder.forNativeAd(nativeAd -> {

            // Kept in a field so onDestroy can destroy it; an ad from the earlier request is
            // destroyed first, since this one replaces it.
            if (Saveshare_ImageActivity.this.nativeAds != null) {
                Saveshare_ImageActivity.this.nativeAds.destroy();
            }
            Saveshare_ImageActivity.this.nativeAds = nativeAd;
            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.main_native_add_new, null);
            populateUnifiedNativeAdView(nativeAd, nativeAdView);
            // Clearing the frame first leaves only the newest ad view in it.
            frameLayout.removeAllViews();
            frameLayout.addView(nativeAdView);

        });

        // On a failed load the listener only calls super, so the frame keeps whatever it already
        // shows.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void OpenRateDiloge() {

        sharedPreferences = getSharedPreferences("mypref3", MODE_PRIVATE);
        // The rate dialog shows unless "orientation" in mypref3 is true. The key defaults to false
        // and this activity never writes it.
        if (!sharedPreferences.getBoolean("orientation", false))
            new RateDialog(Saveshare_ImageActivity.this, false).show();

    }

    /**
     * Dismisses imageDialog only when it exists and is showing, so a second tap does nothing.
     */
    private void dismissProgressDialog() {
        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
    }


    private void shareImagesDialogShow() {

        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException if no such provider is declared or if the file lies outside the
        // paths it covers.
        Uri photoURI = FileProvider.getUriForFile(Saveshare_ImageActivity.this, getPackageName() + ".provider", SharePreferenceUtil.file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));

    }


    public void LoadAdInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // On failure the field is set to null, so the show checks later skip the ad.
        InterstitialAd.load(this, getResources().getString(R.string.intertials_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;

            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor opens only when all three conditions hold: result OK, request code 300 and
        // FrameUtils.cnt equal to 0. This activity stays in the back stack.
        if (resultCode == RESULT_OK && requestCode == RESULT_FROM_Frame && FrameUtils.cnt == 0) {
            Intent intent = new Intent(this, CakeEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

        }

    }

    @Override
    public void onBackPressed() {
        try {
            // The ad is shown only if one has loaded and the activity is in front; the activity
            // finishes either way.
            if (mInterstitialAd != null && !isActivityLeft) {
                mInterstitialAd.show(Saveshare_ImageActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();

    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_image_demo);
        getWindow().setBackgroundDrawable(null);
        isActivityLeft = false;

        // The ad loads start before the views are looked up.
        LoadAdInterstitial();
        NativeadsLoad();

        FindByIds();

        ClickListeners();

        InitAction();

        OpenRateDiloge();

    }


    @Override
    public void onDestroy() {
        if (nativeAds != null) {
            nativeAds.destroy();
        }
        // Once cleared, a later "Frame" source shows an empty bitmap until
        // FrameUtils.Saveingbitmap is set again.
        if (FrameUtils.Saveingbitmap != null) {
            FrameUtils.Saveingbitmap = null;
        }
        isActivityLeft = true;
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the home/up item is handled. Other items return false and fall through to default
        // handling.
        if (itemId != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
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
        super.onStop();
        isActivityLeft = true;
    }


    /**
     * Binds each asset view to the ad view before setNativeAd, which is called last.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE and frees its space, while a missing body or call to action
        // uses INVISIBLE and keeps the layout's spacing.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Needs imageDialog from InitAction, and replaces its content view on every call. The dialog is
     * sized to the full screen in pixels.
     */
    public void showImageDialog() {
        imageDialog.setCancelable(true);
        imageDialog.setContentView(R.layout.tutorial_dialog);

        ImageView Image_dial = imageDialog.findViewById(R.id.Image_dial);
        // The extra is read again on each call rather than taken from the value ClickListeners
        // stored.
        imageSource = getIntent().getStringExtra("Edit");
        if (imageSource.equals("Frame")) {
            Image_dial.setImageBitmap(FrameUtils.Saveingbitmap);
        } else {
            Glide.with(Saveshare_ImageActivity.this).load(imageSource).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).apply(new RequestOptions().skipMemoryCache(true)).into(Image_dial);
        }


        ImageView ok_bbtn = imageDialog.findViewById(R.id.ok_bbtn);
        LinearLayout imageLayout = imageDialog.findViewById(R.id.image_rel);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Saveshare_ImageActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The image layout is sized to the full screen in pixels.
        imageLayout.getLayoutParams().width = width;
        imageLayout.getLayoutParams().height = height;
        ok_bbtn.setOnClickListener(view -> {
            try {
                dismissProgressDialog();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        });
        // The metrics are read again into the same object before the dialog window is sized to
        // them.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        /* Setting up height and width of this dialog window to android screen height and width */
        this.imageDialog.getWindow().getAttributes().width = displayMetrics.widthPixels;
        this.imageDialog.getWindow().getAttributes().height = displayMetrics.heightPixels;
        imageDialog.show();
    }
}
