/*
 * Turns a Facebook link into a saved file. A link that is typed, pasted, or found on the clipboard
 * when the fragment resumes goes through GetFacebookData, which checks the host and the connection
 * and then starts callGetFacebookData to fetch the page with Jsoup. onPostExecute reads the page's
 * og:video meta tag and opens a three-choice dialog for it, or else reads og:image and hands it to
 * Download_IAV, which saves it through PRDownloader while progDownloading's dialog tracks
 * progress. A finished download fills the preview card, and the path in mVideopath then drives the
 * card's open and share actions and its visibility on resume. onAttach must set mContext, and init
 * must find the views, before initViews wires their listeners.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.ui.listeners.DismissDialogClickListener;
import app.ui.listeners.DownloadAudioClickListener;
import app.ui.listeners.DownloadVideoClickListener;
import app.ui.listeners.FacebookPauseListener;
import app.ui.listeners.FacebookSliderClickListener;
import app.ui.listeners.OpenVideoClickListener;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Fragment_Facebook extends Fragment {

    /**
     * Loading animation. It is made visible when a fetch starts, and each outcome in onPostExecute
     * hides it again.
     */
    public LottieAnimationView mLottie;
    /**
     * Set in onAttach and used for dialogs, toasts, Glide and system services, so it is null
     * before the fragment is attached.
     */
    public Context mContext;
    /**
     * Preview card for the last saved file. It appears after a download completes, and onResume
     * shows or hides it depending on whether the file at mVideopath still exists.
     */
    public LinearLayout mDialog;
    public TextView mTxtname;
    public ImageView mImg;
    public FloatingActionButton mShareimg;
    private ClipboardManager mClipBoard;
    /**
     * Being static, this holds the edit text of whichever instance last ran init, and every
     * instance reads and writes that same view.
     */
    @SuppressLint("StaticFieldLeak")
    public static EditText mEt_text;
    /**
     * An empty string means nothing has been saved in this fragment yet. The open, share and
     * onResume code all skip their work while it is empty.
     */
    private String mVideopath = "";
    public TextView mLogin_btn1;
    public TextView mTv_paste;
    public ImageView mPlay;
    /**
     * The no-image dialog, set to null again once its OK button is tapped.
     */
    private Dialog mAlertdialog;
    /**
     * mNoInternetShowing is true while the no-internet dialog is showing. internet() does nothing
     * while it is set, so repeated calls never stack dialogs.
     */
    private boolean mNoInternetShowing = false;
    /**
     * Filled from the hosting activity's intent in PasteText and checked only there.
     */
    public String mCopyIntent;
    public ImageView imInfo;
    /**
     * Trimmed text of the last link for which onPostExecute opened a choice dialog or started an
     * image download. A later result for the same text returns early, so reloading an identical
     * link shows nothing new until the login button resets this to empty.
     */
    public String link = "";
    /**
     * Holds the most recent AlertDialog from Download_Video_Audio or SliderDialog. Each call
     * replaces the reference, so only the latest dialog is reachable here.
     */
    public AlertDialog dialog;
    /**
     * Emptied and refilled with three slides on every SliderDialog call.
     */
    public final ArrayList<SlideModel> slideModels = new ArrayList<>();

    /**
     * Created in progDownloading. Both download outcomes dismiss it and set it to null, and the
     * progress listener writes only while it is non-null and showing.
     */
    private Dialog progdialog;
    /**
     * Together with seekbar, these are views inside the current progdialog, rebound each time
     * progDownloading builds a new one.
     */
    private TextView tv_prog;
    private RoundCornerProgressBar seekbar;
    /**
     * Works like link, but for the no-image dialog: the same trimmed text will not open that
     * dialog twice in a row until the login button clears it.
     */
    private String mGettext = "";
    public Dialog nointernetDialog;


    /**
     * Saves url as filename in the Facebook_Saver folder under Download/<app name>/StatusSaver,
     * wiring progress and completion handling before starting. mkdir creates only the last folder,
     * so that call succeeds only when its parent folders exist. Any existing file of the same name
     * is deleted first, so the download writes a fresh copy.
     */
    @SuppressLint("SetTextI18n")
    public void Download_IAV(final String url, final String filename, String fileType) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + mContext.getResources().getString(R.string.app_name) + "/StatusSaver/Facebook_Saver/");
        if (!file.exists())
            file.mkdir();
        String folderPath = null;
        // The type is compared case-insensitively. For "Video" without ".mp4" in the URL, or for
        // any other type, folderPath stays null when it is passed to the request.
        if (fileType.equalsIgnoreCase("Video")) {
            if (url.contains(".mp4")) {
                if (!file.exists())
                    file.mkdir();
                folderPath = file.getAbsolutePath();
                File outFile = new File(folderPath, filename);
                if (outFile.exists()) {
                    outFile.delete();
                }
            }
        } else if (fileType.equalsIgnoreCase("Audio")) {
            if (!file.exists())
                file.mkdir();
            folderPath = file.getAbsolutePath();
            File outFile = new File(folderPath, filename);
            if (outFile.exists()) {
                outFile.delete();
            }
        } else if (fileType.equalsIgnoreCase("Image")) {
            if (!file.exists())
                file.mkdir();
            folderPath = file.getAbsolutePath();
            File outFile = new File(folderPath, filename);
            if (outFile.exists()) {
                outFile.delete();
            }
        }
        // The request is built first so that all four listeners below are attached before start
        // runs it.
        DownloadRequestBuilder downloadRequest = PRDownloader.download(url, folderPath, filename);
        DownloadRequest downloader = downloadRequest.build();
        // Runs on start and again on each resume, and every call builds a new progress dialog.
        downloader.setOnStartOrResumeListener(this::progDownloading);
        downloader.setOnPauseListener(FacebookPauseListener.instance);
        downloader.setOnProgressListener(progress -> {
            // Multiplying before dividing keeps whole percents: 512 of 2048 bytes gives 51200 /
            // 2048 = 25. Dividing first would give 0 for every partial download.
            long progressPercent = progress.currentBytes * 100L / progress.totalBytes;
            if (progdialog != null && progdialog.isShowing()) {
                if (seekbar != null) {
                    seekbar.setProgress((int) progressPercent);
                    tv_prog.setText(progressPercent + "%");
                }
            }
        });
        downloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // A media scan broadcast for the saved file lets gallery and media apps list it.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file, filename))));
                mDialog.setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "Download Complete", Toast.LENGTH_SHORT).show();
                try {
                    if (progdialog != null && progdialog.isShowing()) {
                        progdialog.dismiss();
                    }
                } catch (Exception ignored) {

                } finally {
                    // Clearing the reference in finally makes any late progress callback see null
                    // and skip its update. Errors from dismiss are ignored.
                    progdialog = null;
                }
                mTxtname.setText(new File(filename).getName());
                // The preview card's click and share handlers, and onResume, read this path.
                mVideopath = Utils.RootDirectoryFacebook + filename;
                try {
                    if (mContext != null) {
                        // Audio gets a fixed headphone drawable, while images and videos are
                        // loaded by path through Glide. Glide errors are only logged, so the rest
                        // of the completion still runs.
                        if (mVideopath.contains(".mp3")) {
                            Glide.with(mContext).load(R.drawable.headphone).placeholder(R.drawable.headphone).into(mImg);
                        } else {
                            Glide.with(mContext).load(mVideopath).into(mImg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String name = new File(filename).getName();
                // The play overlay appears only for names containing .mp4 or .mp3, the two kinds
                // the card opens in a player.
                if (name.contains(".mp4") || name.contains(".mp3")) {
                    mPlay.setVisibility(View.VISIBLE);
                } else {
                    mPlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(com.downloader.Error error) {
                // On failure only a toast appears and the progress dialog closes; mVideopath and
                // the preview card keep their previous state.
                Toast.makeText(mContext, "Something went wrong....", Toast.LENGTH_SHORT).show();
                try {
                    if (progdialog != null && progdialog.isShowing()) {
                        progdialog.dismiss();
                    }

                } catch (Exception ignored) {
                } finally {
                    progdialog = null;
                }
            }
        });
    }

    /**
     * Shows a dialog for a video URL with three rows (watch, download video, download audio) plus
     * a close button. Each row's listener receives this fragment and the URL. The transparent
     * window background leaves only the inflated layout visible.
     */
    public void Download_Video_Audio(String url) {
        View view = getLayoutInflater().inflate(R.layout.dialog_videodown, null);
        ImageView btn_close = view.findViewById(R.id.btn_close);
        LinearLayout cl_watch = view.findViewById(R.id.cl_watch);
        LinearLayout cl_sd = view.findViewById(R.id.cl_sd);
        LinearLayout cl_audio = view.findViewById(R.id.cl_audio);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        btn_close.setOnClickListener(new DismissDialogClickListener(this));
        cl_watch.setOnClickListener(new OpenVideoClickListener(this, url));
        cl_sd.setOnClickListener(new DownloadVideoClickListener(this, url));
        cl_audio.setOnClickListener(new DownloadAudioClickListener(this, url));
    }

    /**
     * Shows the three bundled fb1 to fb3 images in an ImageSlider inside a cancelable dialog.
     */
    public void SliderDialog() {
        View view = getLayoutInflater().inflate(R.layout.fb_slider_activitry, null);

        ImageSlider imageSlider = view.findViewById(R.id.image_slider);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // Clearing first keeps the slider at three images however often the dialog is opened.
        slideModels.clear();
        slideModels.add(new SlideModel(R.drawable.fb1, ScaleTypes.FIT));
        slideModels.add(new SlideModel(R.drawable.fb2, ScaleTypes.FIT));
        slideModels.add(new SlideModel(R.drawable.fb3, ScaleTypes.FIT));

        imageSlider.setImageList(slideModels, ScaleTypes.CENTER_INSIDE);
        // Automatic sliding is stopped, so the user moves between images by swiping.
        imageSlider.stopSliding();
    }

    private void GetFacebookData() {
        try {
            Utils.createFileFolder();
            if (!mEt_text.getText().toString().trim().equals("")) {
                // Text without a protocol throws MalformedURLException here. The catch logs it and
                // asks for a valid URL.
                URL url = new URL(mEt_text.getText().toString());
                String host = url.getHost();
                if (isNetworkAvailable()) {
                    if (host.contains("facebook.com")) {
                        mLottie.setVisibility(View.VISIBLE);
                        // A new task object is made each time because an AsyncTask instance can be
                        // executed only once.
                        new callGetFacebookData().execute(mEt_text.getText().toString());
                    } else {
                        Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
                    }
                } else {
                    internet();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
        }
    }

    /**
     * The field is cleared first. Without a CopyIntent extra (no caller sets one), a Facebook link
     * on the clipboard is pasted.
     */
    private void PasteText() {
        try {
            // Clearing first means that a clipboard without a Facebook link leaves the field
            // empty.
            mEt_text.setText("");
            mCopyIntent = requireActivity().getIntent().getStringExtra("CopyIntent");
            if (TextUtils.isEmpty(mCopyIntent)) {
                // Both branches paste only text containing facebook.com. Any exception, such as a
                // clip with no description or a non-text item whose getText is null, is caught and
                // logged, leaving the field empty.
                if (mClipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = mClipBoard.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("facebook.com")) {
                        mEt_text.setText(item.getText().toString());

                    }
                } else {
                    if (mClipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                        mEt_text.setText(mClipBoard.getPrimaryClip().getItemAt(0).getText().toString());

                    }
                }
            } else if (mCopyIntent.contains("facebook.com")) {
                mEt_text.setText(mCopyIntent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views and starts the load.json animation from assets. It must run before
     * initViews, which attaches listeners to these views.
     */
    private void init(View view) {
        mLogin_btn1 = view.findViewById(R.id.login_btn1);
        mTv_paste = view.findViewById(R.id.tv_paste);
        mEt_text = view.findViewById(R.id.et_text);
        mShareimg = view.findViewById(R.id.shareimg);
        mImg = view.findViewById(R.id.img);
        mPlay = view.findViewById(R.id.play);
        mTxtname = view.findViewById(R.id.txtname);
        mDialog = view.findViewById(R.id.dialog);
        mLottie = view.findViewById(R.id.animationView);
        imInfo = view.findViewById(R.id.imInfo);

        View cardView = view.findViewById(R.id.card_fb);
        cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mLottie.setAnimation("load.json");
        mLottie.playAnimation();
    }

    /**
     * Gets the clipboard service and wires the info, preview card, share, download and paste
     * clicks. It needs mContext from onAttach and the views from init.
     */
    private void initViews() {
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        imInfo.setOnClickListener(new FacebookSliderClickListener(this));

        // Picks a viewer by the extension in the path: .mp4 opens Video_View, .mp3 opens any audio
        // app through a content URI, and anything else opens View_Image_Activity with check set to
        // wp. A file deleted since the download only triggers a toast.
        mDialog.setOnClickListener(v -> {
            if (!mVideopath.equals("")) {
                File file = new File(mVideopath);
                if (file.exists()) {
                    Intent intent;
                    if (mVideopath.contains(".mp4")) {
                        intent = new Intent(mContext, Video_View.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("path", mVideopath);
                    } else if (mVideopath.contains(".mp3")) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The authority is the package name plus .provider. getUriForFile throws
                        // if no FileProvider with that authority covers the file.
                        Uri photoUri = FileProvider.getUriForFile(mContext, requireActivity().getPackageName() + ".provider", file);
                        intent.setDataAndType(photoUri, "audio/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        intent = new Intent(mContext, View_Image_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("path", mVideopath);
                        intent.putExtra("check", "wp");
                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shares the saved file as a content URI through the system chooser. Any failure,
        // including from getUriForFile, is caught and logged.
        mShareimg.setOnClickListener(v -> {
            try {
                if (!mVideopath.equals("")) {
                    File file = new File(mVideopath);
                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("*/*");
                        Uri photoUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Empty text shows enter_url, and text that Patterns.WEB_URL rejects shows
        // enter_valid_url. A match resets checkfb, mGettext and link, so fetching the same link
        // again brings back its dialogs and its Already Downloaded toast.
        mLogin_btn1.setOnClickListener(view -> {
            if (mEt_text.getText().toString().equals("")) {
                Utils.setToast(mContext, getResources().getString(R.string.enter_url));
            } else if (Patterns.WEB_URL.matcher(mEt_text.getText().toString()).matches()) {
                Utils.checkfb = false;
                mGettext = "";
                link = "";
                GetFacebookData();
            } else {
                Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
            }
        });

        // Without any primary clip the user gets the enter_url toast; otherwise PasteText decides
        // what to paste.
        mTv_paste.setOnClickListener(view -> {
            if (!mClipBoard.hasPrimaryClip()) {
                Utils.setToast(mContext, getResources().getString(R.string.enter_url));
            } else {
                PasteText();
            }
        });
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The page is fetched on a background thread in doInBackground, and onPostExecute then handles
     * the result on the main thread, where it may touch views.
     */
    @SuppressLint("StaticFieldLeak")
    public class callGetFacebookData extends AsyncTask<String, Void, Document> {
        public Document facebookDoc;

        @Override
        public Document doInBackground(String... params) {
            try {
                // An IOException is only logged, and the field stays null. A null result later
                // makes onPostExecute end in the no-image branch.
                facebookDoc = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return facebookDoc;
        }


        @Override
        public void onPostExecute(Document result) {
            // Order of attempts: the og:video tag first, then the og:image tag, then the no-image
            // dialog if neither can be used.
            String videoUrl = null;
            try {
                // first() returns null when the tag is missing, so attr throws
                // NullPointerException. A null result fails the same way, and both cases reach the
                // catch.
                videoUrl = result.select("meta[property=\"og:video\"]").first().attr("content");
                // A video tag with empty content ends the handling here, without trying the image
                // tag.
                if (videoUrl.equals("")) {
                    mLottie.setVisibility(View.GONE);
                    return;
                }
            } catch (NullPointerException e) {
                // no usable video tag: fall back to the image tag below
                videoUrl = null;
            }
            if (videoUrl != null) {
                try {
                    // The local name is the last segment of the URL path, the name
                    // DownloadVideoClickListener saves under (/v/abc.mp4 gives abc.mp4).
                    File file = new File(Utils.RootDirectoryFacebook + getFilenameFromURL(videoUrl));
                    if (!file.exists()) {
                        mLottie.setVisibility(View.GONE);
                        if (!link.equals("")) {
                            if (link.equals(mEt_text.getText().toString().trim())) {
                                return;
                            } else {
                                link = mEt_text.getText().toString().trim();
                            }
                        } else {
                            link = mEt_text.getText().toString().trim();
                        }
                        Download_Video_Audio(videoUrl);
                        return;
                    }
                    mLottie.setVisibility(View.GONE);
                    // checkfb lets the Already Downloaded toast appear once per tap of the login
                    // button, which sets it back to false.
                    if (!Utils.checkfb) {
                        Utils.checkfb = true;
                        Toast.makeText(mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while checking or showing the video choice hides the animation
                    // and ends here, without trying the image tag.
                    try {
                        mLottie.setVisibility(View.GONE);
                        e.printStackTrace();
                        return;
                    } catch (NullPointerException ignored) {
                    }
                }
            }
            try {
                String imageUrl = result.select("meta[property=\"og:image\"]").first().attr("content");
                // Only these five escapes are decoded. For example, "a%2Fb.jpg%3Fx%3D1" becomes
                // "a/b.jpg?x=1", imagePath is "a/b.jpg" and imageName is "b.jpg". The download itself
                // still uses the undecoded imageUrl.
                String decodedUrl = imageUrl.replaceAll("%3A",":").replaceAll("%2F","/").replaceAll("%3F","?").replaceAll("%3D","=").replaceAll("%26","&");
                String imagePath = StringUtils.substringBeforeLast(decodedUrl,"?");
                String imageName = StringUtils.substringAfterLast(imagePath,"/");
                File file = new File(Utils.RootDirectoryFacebook + imageName);
                mLottie.setVisibility(View.GONE);
                // When no file of that name is saved yet, the image is downloaded under imageName,
                // with the same duplicate-link check as the video branch.
                if (!file.exists()) {
                    if (!link.equals("")) {
                        if (link.equals(mEt_text.getText().toString().trim())) {
                            return;
                        } else {
                            link = mEt_text.getText().toString().trim();
                        }
                    } else {
                        link = mEt_text.getText().toString().trim();
                    }
                    Download_IAV(imageUrl, imageName, "Image");
                    return;
                } else {
                    if (!Utils.checkfb) {
                        Utils.checkfb = true;
                        Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            } catch (Exception e) {
                // Reached when the image step fails for any reason, including a null page or a
                // missing og:image tag. The no-image dialog then opens unless the same text
                // already showed it or the activity is finishing.
                e.printStackTrace();
                mLottie.setVisibility(View.GONE);
                try {
                    if (!mGettext.equals("")) {
                        if (mGettext.equals(mEt_text.getText().toString().trim())) {
                            return;
                        } else {
                            mGettext = mEt_text.getText().toString().trim();
                        }
                        if (requireActivity().isFinishing()) return;
                    } else {
                        mGettext = mEt_text.getText().toString().trim();
                        if (requireActivity().isFinishing()) return;
                    }
                    NoImage_Download_Dailog();
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * requestWindowFeature must run before setContentView; requesting a feature after content
     * is set throws.
     */
    public void NoImage_Download_Dailog() {
        mAlertdialog = new Dialog(mContext);
        mAlertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertdialog.setContentView(R.layout.image_not_download_dialog);
        // The window's current attributes are copied so that only width, height and gravity
        // change.
        android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams();
        layoutparams.copyFrom(mAlertdialog.getWindow().getAttributes());
        layoutparams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutparams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        layoutparams.gravity = Gravity.CENTER;
        mAlertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertdialog.getWindow().setAttributes(layoutparams);
        // Not cancelable, so the OK text is the only way to close it.
        mAlertdialog.setCancelable(false);
        TextView textView = mAlertdialog.findViewById(R.id.txtok);
        textView.setOnClickListener(v -> {
            try {
                if (mAlertdialog != null) {
                    if (mAlertdialog != null && mAlertdialog.isShowing()) {
                        mAlertdialog.dismiss();
                    }
                }
            } catch (Exception ignored) {
            } finally {
                mAlertdialog = null;
            }


        });
        try {
            if (mAlertdialog != null) {
                if (mAlertdialog != null && !mAlertdialog.isShowing()) {
                    mAlertdialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFilenameFromURL(String url) {
        try {
            URL resource = new URL(url);
            return new File(resource.getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // For a string that cannot be parsed as a URL, a name from the current time in
            // milliseconds is used, such as 1700000000000.mp4.
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Builds and shows the no-internet dialog with retry-on-tap and back-key handling. Exceptions
     * at every stage are caught and logged.
     */
    public void internet() {
        try {
            if (!mNoInternetShowing) {
                nointernetDialog = new Dialog(mContext);
                nointernetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nointernetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                nointernetDialog.setContentView(R.layout.nonet_dailog);
                LinearLayout linearLayout = nointernetDialog.findViewById(R.id.diloge_lay);
                // A tap retries the fetch only when a connection now exists, and then dismisses
                // the dialog. Otherwise a toast appears and the dialog stays open.
                linearLayout.setOnClickListener(v -> {
                    if (isNetworkAvailable()) {
                        GetFacebookData();
                        try {
                            if (nointernetDialog != null) {
                                if (nointernetDialog != null && nointernetDialog.isShowing()) {
                                    nointernetDialog.dismiss();
                                }
                            }
                        } catch (Exception ignored) {

                        } finally {
                            // Nulling the field does not reset the flag here; the dismiss listener
                            // set below does that.
                            nointernetDialog = null;
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
                // The dismiss listener clears mNoInternetShowing however the dialog closes, so the
                // next internet() call can show it again.
                nointernetDialog.setOnDismissListener(dialog -> mNoInternetShowing = false);
                try {
                    // While the activity is finishing nothing is shown, and the flag stays false.
                    if (!requireActivity().isFinishing()) {
                        if (nointernetDialog != null) {
                            if (nointernetDialog != null && !nointernetDialog.isShowing()) {
                                nointernetDialog.show();
                                // mNoInternetShowing is only set once show() has actually run.
                                mNoInternetShowing = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Back dismisses the dialog and resets the flag. While the activity is finishing,
                // back is consumed and nothing is dismissed.
                DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> {
                    try {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (!requireActivity().isFinishing()) {
                                try {
                                    if (nointernetDialog != null) {
                                        if (nointernetDialog != null && nointernetDialog.isShowing()) {
                                            nointernetDialog.dismiss();
                                        }
                                    }
                                } catch (Exception ignored) {

                                } finally {
                                    nointernetDialog = null;
                                }
                                mNoInternetShowing = false;
                            } else {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true for back keeps the default handling from also acting on that
                    // key; other keys return false and are handled normally.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                };
                nointernetDialog.setOnKeyListener(keyListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the context before onCreateView runs, because initViews and the other methods read
     * mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Inflates the layout, finds the views, makes the app folders, and then wires the listeners,
     * in that order.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.facebook_activity_new, viewGroup, false);
        // The hosting activity's window background is removed.
        requireActivity().getWindow().setBackgroundDrawable(null);
        init(view);
        Utils.createFileFolder();
        initViews();
        return view;
    }

    /**
     * Fetches automatically when the clipboard holds a Facebook link, and refreshes the preview
     * card's visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The clipboard service is fetched again here, so the delayed check below does not depend
        // on onCreateView.
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // This Handler uses the looper of the calling thread; onResume runs on the main thread, so
        // the check runs there 200 ms later.
        new Handler().postDelayed(() -> {
            try {
                String clipText;
                if (mClipBoard.hasPrimaryClip()) {
                    ClipData clipData = mClipBoard.getPrimaryClip();
                    if (mClipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData.Item item = clipData.getItemAt(0);
                        clipText = item.getText().toString();
                    }
                    // coerceToText turns non-text items such as URIs into text, so clipText comes
                    // from this line whatever the clip's MIME type.
                    clipText = clipData.getItemAt(0).coerceToText(mContext).toString();
                    if (!TextUtils.isEmpty(clipText)) {
                        if (clipText.contains("facebook.com")) {
                            mEt_text.setText(clipText);
                            // This runs on every resume while such a link is on the clipboard. The
                            // link and mGettext checks in onPostExecute keep identical text from
                            // reopening its dialogs.
                            GetFacebookData();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
        try {
            // The card is hidden once the saved file has been removed since the download.
            if (!mVideopath.equals("")) {
                File file = new File(mVideopath);
                if (file.exists()) {
                    mDialog.setVisibility(View.VISIBLE);
                } else {
                    mDialog.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new non-cancelable progress dialog and rebinds seekbar and tv_prog to its views.
     * Only the completion or error handler closes it. It is skipped while the activity is
     * finishing or before a context exists, and errors are only logged.
     */
    public void progDownloading() {
        try {
            if (!requireActivity().isFinishing()) {
                if (mContext != null) {
                    progdialog = new Dialog(mContext);
                    progdialog.setContentView(R.layout.dialog_download_prog);
                    progdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    progdialog.setCancelable(false);
                    progdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    seekbar = progdialog.findViewById(R.id.seekbar);
                    tv_prog = progdialog.findViewById(R.id.tv_prog);
                    if (progdialog != null) {
                        if (progdialog != null && !progdialog.isShowing()) {
                            progdialog.show();
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
