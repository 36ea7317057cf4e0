/*
 * Full-screen preview of one image or video received by Intent, with download and share actions.
 * onCreate binds the views, then reads the "VIDEO" uri, the "name" extra and the "imgvid" extra.
 * Whether the uri string names an existing local file decides between showing the download icon
 * and showing the share and downloaded icons. Whether the string contains ".mp4" decides between
 * the VideoView and the ImageView. Download saves the uri into Utils.RootDirectoryInsta behind a
 * progress dialog that cannot be cancelled. On success it points uri at the saved file, so share
 * can wrap that file in a FileProvider content uri.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.PercentTextListener;
import app.listeners.insta.TextViewShowListener;
import app.listeners.insta.VideoPauseListener;
import app.listeners.insta.VideoPreparedListener;

import java.io.File;

public class ShowInstaCreationActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * A new dialog is created on each download and dismissed by either completion callback.
     */
    private Dialog customDialog;
    /**
     * Holds a remote URL or a local path; after a successful download it becomes the saved file's
     * path.
     */
    public Uri uri = null;
    public String name = " ";

    /**
     * Must run after setContentView and before getDataShowVideo, which uses these views.
     */
    private void addControls() {
        videoView = findViewById(R.id.videoView);
        imageView = findViewById(R.id.image_view);
        downloadedd=findViewById(R.id.downloadedd);
        download=findViewById(R.id.download);
        share = findViewById(R.id.share);
        findViewById(R.id.btnBackFinal).setOnClickListener(this);
        share.setOnClickListener(this);
        download.setOnClickListener(this);

    }


    public ImageView share;
    public ImageView imageView;
    public ImageView download;
    public ImageView downloadedd;
    public int imgvid;
    public MediaController mediaController;
    public VideoView videoView;

    private void getDataShowVideo() {
        uri =getIntent().getParcelableExtra("VIDEO");
        name =getIntent().getStringExtra("name");
        // When the extra is absent this defaults to 1; only the value 2 makes a download save as
        // .mp4.
        imgvid =getIntent().getIntExtra("imgvid",1);
        File file = new File(uri.toString());
        if (!file.exists()) {

            downloadedd.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);

        } else {
            share.setVisibility(View.VISIBLE);
            downloadedd.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);

        }
        // The check matches ".mp4" anywhere in the string, including a query part of a URL.
        if (uri.toString().contains(".mp4")) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);

            // The controller is created once and reused if this method runs again.
            if (mediaController == null) {
                mediaController = new MediaController
                        (ShowInstaCreationActivity.this);


                // sets the anchor view
                // anchor view for the videoView
                mediaController.setAnchorView(videoView);

                // sets the media player to the videoView
                videoView.setMediaController(mediaController);
            }
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new VideoPreparedListener(ShowInstaCreationActivity.this));
        } else {

            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // A string containing "https" is loaded by Glide; anything else, such as a local path,
            // is set directly.
            if (uri.toString().contains("https")) {
                Glide.with(ShowInstaCreationActivity.this).load(Uri.parse(uri.toString())).into(imageView);
            } else {
                imageView.setImageURI(uri);

            }

        }
    }


    @SuppressLint("SetTextI18n")
    public void downloadFile(String url, String path, String name) {

        customDialog = new Dialog(this);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog,
                null);

        TextView textViewPercentage = dialogView.findViewById(R.id.txtpercentage);

        customDialog.setCancelable(false);
        customDialog.setContentView(dialogView);
        // The dialog is not shown while the activity is finishing, since its window is going away.
        if (!customDialog.isShowing() && !isFinishing()) {
            customDialog.show();
        }

        // The file is written as name inside the path directory.
        DownloadRequest downloader = PRDownloader.download(url, path, name).build();
        downloader.setOnStartOrResumeListener(new TextViewShowListener(textViewPercentage));
        downloader.setOnPauseListener(VideoPauseListener.instance);
        downloader.setOnProgressListener(new PercentTextListener(textViewPercentage));

        downloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                Toast.makeText(ShowInstaCreationActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }


                // path and name are joined with no separator, so this is the real file path only
                // when path ends with one.
                uri = Uri.parse(path + name);
                downloadedd.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                download.setVisibility(View.GONE);
            }

            @Override
            public void onError(com.downloader.Error error) {
                // On failure the icons stay as they were, so the download icon remains available
                // for another try.
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }

                Toast.makeText(ShowInstaCreationActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int resID = view.getId();
        if (resID == R.id.btnBackFinal) {
            finish();
        }else if(resID ==R.id.share)
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");

            // The file path in uri is shared as a content uri whose authority is the package
            // name plus ".provider"; uri keeps the path for the next tap.
            Uri contentUri = FileProvider.getUriForFile(ShowInstaCreationActivity.this,
                    getPackageName() + ".provider", new File(uri.toString()));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Share !"));


        }else if(resID ==R.id.download)
        {
            // For name "abc", imgvid 2 saves "story_abc.mp4"; any other value saves
            // "story_abc.png".
            if(imgvid ==2) {
                downloadFile(uri + "", Utils.RootDirectoryInsta, "story_" + name + ".mp4");
            }else{

                downloadFile(uri + "", Utils.RootDirectoryInsta, "story_" + name + ".png");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_full_screen_image);
        // Clearing the window background leaves only the layout's own background to be drawn.
        this.getWindow().setBackgroundDrawable(null);
        addControls();
        getDataShowVideo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
