/*
 * Shows the GIF at FrameUtils.GIF_Url in imgbg, starts loading a small native ad, and wires three
 * buttons to listener classes that receive this activity. When a ProgressBack task runs, it shows
 * a progress dialog, calls DownloadFromUrl on a worker thread to write the GIF into a timestamped
 * file under DCIM/<app name>/GIFs, and then on the UI thread opens Saveshare_ImageActivity with
 * that file in FrameUtils.GIF_path. State shared between the steps lives in fields: savedFile
 * carries the download result to onPostExecute, and nativeAds with adloaded let SaveDialog reuse
 * the ad loaded during onCreate.
 */
package com.veldara.photo.oncake.birthday.photoeditor.GIF;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SharePreferenceUtil;
import com.veldara.photo.oncake.birthday.photoeditor.activity.Saveshare_ImageActivity;

import cz.msebera.android.httpclient.util.ByteArrayBuffer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.listeners.gif.GifLoadClickListener;
import app.listeners.gif.GifDownloadBackListener;
import app.listeners.gif.AlertDismissListener;
import app.listeners.gif.GifSaveClickListener;
import app.listeners.gif.SaveDialogSubmitListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Objects;

public class GIFDownlodeActivity extends AppCompatActivity {
    /**
     * Set by ShareBitmapTarget just before it shares the bitmap.
     */
    public Bitmap bitmap_share;
    /**
     * Written on the worker thread in DownloadFromUrl and read on the UI thread in onPostExecute,
     * where null means the download failed.
     */
    public File savedFile;
    public ImageView imgbg;
    /**
     * True only after an ad has been stored in nativeAds, so SaveDialog can use nativeAds without
     * a null check.
     */
    private boolean adloaded;
    private NativeAd nativeAds;
    /**
     * Created in ProgressBack.onPreExecute and closed through dismissProgressDialog in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;

    /**
     * Each listener gets this activity so it can call back into its public methods such as
     * SaveDialog or DownloadFromUrl.
     */
    private void Clike() {
        findViewById(R.id.done_btn).setOnClickListener(new GifSaveClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(new GifDownloadBackListener(this));
        findViewById(R.id.sharegif).setOnClickListener(new GifLoadClickListener(this));
    }

    /**
     * Must run before InitExtra, which loads the GIF into imgbg.
     */
    private void FIndIds() {
        imgbg = findViewById(R.id.imgbg);
    }

    /**
     * Both listener callbacks return false, so Glide still places the GIF or its error result into
     * imgbg as usual; skipMemoryCache makes each load bypass Glide's in-memory cache.
     */
    private void InitExtra() {
        Glide.with(this)
                .load(FrameUtils.GIF_Url)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(new RequestOptions().skipMemoryCache(true))
                .into(imgbg);
    }

    private void NativeAdsLoad() {
        new AdLoader.Builder(this, getResources().getString(R.string.small_native_ad))
                .forNativeAd(nativeAds -> {
                    this.nativeAds = nativeAds;
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                    populateUnifiedNativeAdView(nativeAds, adView);
                    // Set last, after nativeAds is assigned, so SaveDialog never sees adloaded
                    // true with a null ad.
                    adloaded = true;
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure only the super call runs, so adloaded stays false and
                        // SaveDialog shows without an ad.
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private void dismissProgressDialog() {
        // Guards both the case where no task has run yet and a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Blocking network and file I/O, so it must run off the UI thread, as in
     * ProgressBack.doInBackground. It reads the response one byte at a time into a growable buffer
     * that starts at 50 bytes, then writes everything to disk in one write once the stream ends.
     */
    public void DownloadFromUrl(String gifUrl) {
        FileOutputStream fileOutputStream;
        File file = null;
        try {
            // The name has second resolution and uses the 12-hour clock with no AM/PM marker, so
            // two downloads in the same second, or exactly twelve hours apart, get the same name
            // and the later write replaces the earlier file.
            String fileName = DateFormat.format("MM-dd-yy hh-mm-ss", new Date().getTime()).toString();
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + getResources().getString(R.string.app_name) + "/GIFs");
            // The result of mkdirs is not checked; if the folder cannot be made, the error appears
            // later as an IOException when the file is opened.
            dir.mkdirs();
            URL url = new URL(gifUrl);
            // savedFile and SharePreferenceUtil.file are set before any byte is read. If the
            // download fails, savedFile is cleared again so that no screen is opened with a missing
            // file.
            savedFile = new File(dir, fileName + ".gif");
            SharePreferenceUtil.file = savedFile;
            try {
                // The wrapper lets Firebase Performance Monitoring record this request; instrument
                // returns Object, hence the cast.
                URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                InputStream bufferedInputStream = new BufferedInputStream(openConnection.getInputStream());
                ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(50);
                while (true) {
                    int read = bufferedInputStream.read();
                    if (read != -1) {
                        byteArrayBuffer.append((byte) read);
                    } else {
                        // The file is created only after the whole body has been buffered, so a
                        // read error leaves no partial file on disk.
                        fileOutputStream = new FileOutputStream(savedFile);
                        try {
                            fileOutputStream.write(byteArrayBuffer.toByteArray());
                        } finally {
                            // The stream is closed even if write throws; that IOException then
                            // reaches the catch below.
                            fileOutputStream.close();
                        }
                        file = savedFile;
                        break;
                    }
                }
            } catch (IOException e) {
                // Clearing savedFile here is what makes onPostExecute show "Download Failed"
                // instead of opening the next screen.
                file = savedFile;
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                savedFile = null;
            }
        } catch (IOException e) {
            // Reached when new URL rejects the address, since MalformedURLException is a subclass
            // of IOException; file is still null at this point.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        // This broadcast asks the media scanner to index the file so it shows up in gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Builds a custom save dialog that shows the stored native ad when one has loaded. Any
     * exception while building the ad view is swallowed, so the dialog still opens, just without
     * the ad.
     */
    public void SaveDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.save_dialog, null);
        TextView txtNotNow = dialogView.findViewById(R.id.txt_notnow);
        TextView txt_save = dialogView.findViewById(R.id.txt_submit);
        FrameLayout frameLayout = dialogView.findViewById(R.id.frmlay);
        try {
            if (adloaded) {
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                populateUnifiedNativeAdView(nativeAds, adView);
                // Clears whatever frmlay holds in the layout before the ad view is added.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        } catch (Exception ignored) {
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        // The window is fully transparent, so only the layout's own background shows.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        // Both listeners receive the dialog instance, and they are attached after show().
        txtNotNow.setOnClickListener(new AlertDismissListener(alertDialog));
        txt_save.setOnClickListener(new SaveDialogSubmitListener(this, alertDialog));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gif_downlode);
        // Removes the window background so it is not drawn beneath the layout's own background.
        getWindow().setBackgroundDrawable(null);
        FIndIds();
        // The ad load starts early so it may be ready by the time SaveDialog is opened.
        NativeAdsLoad();
        Clike();
        InitExtra();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAds stays null when no ad ever arrived; destroy releases the ad's resources.
        if (nativeAds != null) {
            nativeAds.destroy();
        }
    }

    /**
     * Registers each asset view with the NativeAdView, then fills it. A missing body or call to
     * action becomes INVISIBLE and keeps its space, while a missing icon becomes GONE and
     * collapses. requireNonNull throws if the inflated layout lacks one of the ids.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView gmediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(gmediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) Objects.requireNonNull(nativeAdView.getHeadlineView())).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(nativeAdView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is assigned so the SDK can tie clicks and impressions to
        // those views.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, doInBackground on a worker. Download
     * errors are caught; the next screen opens only when the file was saved.
     */
    @SuppressLint("StaticFieldLeak")
    public class ProgressBack extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... params) {
            try {
                // The URL comes from FrameUtils.GIF_Url, and params is ignored; catching Exception
                // keeps runtime errors on the worker from ending the app, and savedFile then
                // decides the outcome.
                DownloadFromUrl(FrameUtils.GIF_Url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            // A null savedFile means DownloadFromUrl cleared it after a read error.
            if (savedFile == null) {
                Toast.makeText(GIFDownlodeActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(GIFDownlodeActivity.this, Saveshare_ImageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("Edit", FrameUtils.GIF_Url);
            // The file reaches the next screen through the static FrameUtils.GIF_path field, not
            // through the intent.
            FrameUtils.GIF_path = savedFile;
            startActivity(intent);
        }

        @Override
        public void onPreExecute() {
            // A new dialog is made for each run and stored in the field so onPostExecute can close
            // it.
            progressDialog = new ProgressDialog(GIFDownlodeActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.gif_downloading));
            progressDialog.show();
        }
    }
}
