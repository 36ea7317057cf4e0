/*
 * Shows one saved file at a time in a swipeable pager and offers back, share and delete. The
 * launching intent supplies the path list and the start position. path follows the page on screen
 * through the page-change listener, and share and delete both act on it. Deleting removes the
 * file, asks the media scanner to rescan its path, drops it from the list and closes the screen.
 */
package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import photo.listeners.cake.FileDeleteErrorRunnable;
import photo.listeners.cake.MediaScanListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int ZERO = 0;
    public PhotoViewPagerAdapter adapter;
    public String path;
    public List<String> listPath;
    public ViewPager viewPager;
    public int currentPosition;
    public int defaultPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_image);
        getWindow().setBackgroundDrawable(null);
        initViews();
    }

    private void initViews() {
        listPath = new ArrayList<>();
        path = "";
        defaultPosition = ZERO;

        // If reading the extras throws, the empty list and position 0 set above stay in place.
        try {
            listPath = getIntent().getStringArrayListExtra("ALL_PATH");
            currentPosition = getIntent().getIntExtra("POSITION", ZERO);
            defaultPosition = currentPosition;
        } catch (Exception ignored) {
        }

        ImageView shareIcon = findViewById(R.id.share_icon);
        ImageView deleteIcon = findViewById(R.id.delete_icon);
        ImageView back = findViewById(R.id.back);
        viewPager = findViewById(R.id.displayimage);

        setAdapter();

        shareIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        back.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RESET_SHOW_VIEW");
    }

    private void shareImagesDialogShow() {
        // The authority is the package name plus .provider. It must match the FileProvider
        // declared for the app, and the file must lie under a path that provider shares, or
        // getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    public void setAdapter() {
        adapter = new PhotoViewPagerAdapter(getSupportFragmentManager(), this, listPath);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(defaultPosition);
        // Needs listPath to hold an entry at defaultPosition; for example, a POSITION of 2 needs
        // at least three paths.
        path = listPath.get(defaultPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                currentPosition = position;
                // Swiping to page 2 of three sets currentPosition to 2 and path to the third
                // entry.
                path = listPath.get(position);
            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_icon:
                shareImagesDialogShow();
                break;
            case R.id.delete_icon:
                File dltImg = new File(path);
                // Re-read from the pager, so the removed entry matches the page on screen.
                currentPosition = viewPager.getCurrentItem();

                if (dltImg.exists()) {
                    dltImg.delete();
                    // The scan lets the media store catch up with the removed file.
                    callBroadCast(String.valueOf(dltImg));
                    listPath.remove(currentPosition);
                    Toast.makeText(getApplicationContext(), dltImg.getName() + " " + getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                    // The screen closes after every successful delete, so the shortened list is
                    // not paged here.
                    finish();
                } else {
                    // When no file exists at the path, the list and the screen stay unchanged, and
                    // FileDeleteErrorRunnable runs on the UI thread.
                    runOnUiThread(new FileDeleteErrorRunnable(this));
                }
                break;
        }
    }


    public void callBroadCast(String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null, MediaScanListener.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
