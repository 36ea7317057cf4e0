/*
 * Shows the app's categories as tabs over a ViewPager, with one BirthdayFragment page for each
 * entry in NewMainActivity.cat_list. onCreate binds the views, then either shows a no-network
 * dialog or starts GetDataFromApi. That task fills the category name and id lists off the main
 * thread and then sets up the pager on it. Back press ends the screen with RESULT_OK and
 * FrameUtils.cnt set to 1, which the caller can tell apart from a frame choice, where FrameAdapter
 * sets cnt to 0.
 */
package com.veldara.photo.oncake.birthday.photoeditor.smarttab;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.ChackInternet;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;

import app.ui.progress.BackPressClickListener;
import app.ui.progress.ConnectivityClickListener;

public class TabActivity extends AppCompatActivity {
    public TabLayout tablayout;
    public ViewPager viewPager;
    private ProgressDialog progressdialog;

    /**
     * The dialog cannot be cancelled, so it stays up until something closes it. Taps on its layout
     * go to a ConnectivityClickListener given this activity and the dialog, and the transparent
     * window lets only the layout's own drawing show.
     */
    public void NoNetdiolog()
    {
        View promptsView = getLayoutInflater().inflate(R.layout.nonet_dailog, null);
        LinearLayout diloge_lay = promptsView.findViewById(R.id.diloge_lay);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptsView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        diloge_lay.setOnClickListener(new ConnectivityClickListener(TabActivity.this , dialog));

    }

    /**
     * Must run before LoadData, because onPostExecute uses viewPager and tablayout.
     */
    private void FindByIds()
    {
        viewPager = findViewById(R.id.view_pager);
        tablayout = findViewById(R.id.tablayout);

        findViewById(R.id.btnback).setOnClickListener(
                new BackPressClickListener(this)
        );
    }

    private void LoadData()
    {
        // With no connection the pager is never set up and only the dialog appears.
        if (!ChackInternet.isNetworkConnected(getApplicationContext())){

            NoNetdiolog();

        }
        else
        {
            new GetDataFromApi().execute();
        }

    }

    @Override
    public void onBackPressed() {
        // cnt 1 marks a plain back press for the caller.
        FrameUtils.cnt = 1;
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        getWindow().setBackgroundDrawable(null);
        FindByIds();
        LoadData();
    }

    @SuppressLint("StaticFieldLeak")
    public class GetDataFromApi extends AsyncTask<Void, Void, Void> {
        public GetDataFromApi() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                if (NewMainActivity.cat_list.size() > 0) {
                    for (int i = 0; i < NewMainActivity.cat_list.size(); i++) {
                        NewMainActivity.cat_name.add(NewMainActivity.cat_list.get(i).getCategoryName());
                        NewMainActivity.cat_id.add(NewMainActivity.cat_list.get(i).getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The page count and titles come from cat_list, and the pager opens on
                // FrameUtils.Category_position before the dialog from onPreExecute is dismissed.
                ViewCretionPagerAdapter viewCretionPagerAdapter = new ViewCretionPagerAdapter(TabActivity.this.getSupportFragmentManager(), NewMainActivity.cat_list.size(), NewMainActivity.cat_list);
                viewPager.setAdapter(viewCretionPagerAdapter);
                tablayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(FrameUtils.Category_position);
                if (progressdialog != null && progressdialog.isShowing()){
                    progressdialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; the dialog stays until onPostExecute
            // dismisses it.
            progressdialog = new ProgressDialog(TabActivity.this);
            progressdialog.setMessage("Loading....");
            progressdialog.show();
        }
    }
}
