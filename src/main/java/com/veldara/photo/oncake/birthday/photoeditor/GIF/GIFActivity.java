/*
 * Shows a two-column staggered grid of GIF items fetched page by page from the API, and may show
 * an interstitial ad on back. onCreate starts the ad load, then either opens the no-network dialog
 * or calls GetCatItem. GetCatItem fetches page 1, builds the adapter over updatelistiem and
 * installs the scroll listener. As the end of the grid nears, the listener calls loadMore with
 * rising page numbers, and LoadMoreDataList appends each page to the same list the adapter holds
 * before notifying it. The lifecycle callbacks keep isActivityLeft current, so the ad is shown
 * only while the activity is in the foreground.
 */
package com.veldara.photo.oncake.birthday.photoeditor.GIF;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Datum;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Example;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.ChackInternet;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.RecyclerViewPositionHelper;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;
import app.listeners.gif.GifActivityBackListener;
import app.listeners.gif.ProgressFadeOutTask;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class GIFActivity extends AppCompatActivity {

    /**
     * The adapter holds this exact list object. GetCatItem replaces it with a new list, and
     * LoadMoreDataList appends to it.
     */
    public ArrayList<Datum> updatelistiem = new ArrayList<>();
    public InterstitialAd mInterstitialAd;
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    public RecyclerView mrecyclerView;
    public RecyclerViewPositionHelper mRecyclerViewHelper;
    public GIFAdapter gifAdapter;
    public LinearLayout lyt_progress;
    public APIInterface apiInterface;
    public ArrayList<Datum> data_list = new ArrayList<>();
    public int pageidd = 2;
    /**
     * How close to the end, in items, the first visible position must come before the next page is
     * requested.
     */
    private final int visibleThreshold = 5;
    public int firstVisibleItem;
    /**
     * Boxed Boolean that onCreate sets to false, so onBackPressed never unboxes an unset value.
     */
    public Boolean isActivityLeft;
    /**
     * Last page number requested by the scroll listener; page 1 comes from GetCatItem.
     */
    private int currentPage = 1;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Item count recorded when the last page arrived; a count above it means a pending page has
     * landed.
     */
    private int previousTotal = 0;
    /**
     * True while a page request is outstanding, which blocks further requests.
     */
    private boolean loading = true;

    /**
     * A dialog that can't be cancelled. Tapping its layout rechecks the connection: if still
     * offline, the activity finishes; otherwise it fetches page 1.
     */
    public void NoNetdiolog() {
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.nonet_dailog, null);
        LinearLayout diloge_lay = dialogView.findViewById(R.id.diloge_lay);
        final AlertDialog.Builder builder = new AlertDialog.Builder(GIFActivity.this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        diloge_lay.setOnClickListener(v -> {
            if (!ChackInternet.isNetworkConnected(getApplicationContext())) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                GetCatItem();
            }
        });
    }

    /**
     * Uses the same layout, but a tap always retries GetCatItem without checking the connection.
     */
    public void retrydiolog() {
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.nonet_dailog, null);
        LinearLayout diloge_lay = dialogView.findViewById(R.id.diloge_lay);
        AlertDialog.Builder builder = new AlertDialog.Builder(GIFActivity.this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        diloge_lay.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            GetCatItem();
        });
    }

    private void GetCatItem() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Always asks for page 1, with the auth key held by MyApp.
        Call<Example> gifCall = apiInterface.GetGIF(MyApp.Frame_AUTH_KEY, 1);
        gifCall.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    // A non-200 code opens the retry dialog. A 200 code whose status is false does
                    // nothing, so nothing is added to the grid.
                    if (response.raw().code() == 200) {
                        if (response.body().getStatus()) {
                            data_list = response.body().getData().getData();
                            // A new list and a new adapter replace any earlier ones, so after a
                            // retry the grid holds page 1 only.
                            updatelistiem = new ArrayList<>();
                            updatelistiem.addAll(data_list);
                            try {
                                gifAdapter = new GIFAdapter(GIFActivity.this, updatelistiem);
                                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                mrecyclerView.setLayoutManager(staggeredGridLayoutManager);
                                mrecyclerView.setAdapter(gifAdapter);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            pageidd = 2;

                            initScrollListener();
                            // An empty first page skips the delayed ProgressFadeOutTask, which
                            // otherwise runs 200 ms later.
                            if (data_list.size() > 0) {
                                new Handler().postDelayed(new ProgressFadeOutTask(GIFActivity.this), 200);
                            }
                        }

                    } else {
                        retrydiolog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // A network failure only shows a toast and offers no retry.
                Toast.makeText(GIFActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initScrollListener() {
        // GetCatItem starts over from page 1 (also after a retry), so the paging state does too.
        currentPage = 1;
        previousTotal = 0;
        loading = true;
        // Removing the old listener keeps repeated GetCatItem calls from stacking several
        // listeners that would each request pages.
        mrecyclerView.clearOnScrollListeners();
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mRecyclerViewHelper = RecyclerViewPositionHelper
                        .createHelper(recyclerView);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mRecyclerViewHelper.getItemCount();
                firstVisibleItem = mRecyclerViewHelper
                        .findFirstVisibleItemPosition();


                // Example: page 1 brings 20 items. The first scroll sees 20 > 0, clears loading
                // and stores 20. If a page adds no items, the count never grows, loading stays
                // true and no further pages are requested.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                // Request the next page once the end of the list comes near
                if (!loading && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))) {
                    // Example: with 20 items and 8 children on screen, 20 - 8 <= first + 5 holds
                    // once the first visible position reaches 7. Page 2 is then requested, and
                    // loading stays true until the count passes 20.
                    currentPage++;

                    loadMore(currentPage);

                    loading = true;
                }

            }
        });

    }

    private void loadMore(int currentPage) {

        LoadMoreDataList(currentPage);

    }

    public void LoadAdInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from the intertials_id string resource.
        InterstitialAd.load(this, getResources().getString(R.string.intertials_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the field null, so onBackPressed skips the ad.
                mInterstitialAd = null;
            }
        });

    }

    /**
     * Requests the given page and appends its items in arrival order.
     */
    public void LoadMoreDataList(int pageid) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Example> gifCall = apiInterface.GetGIF(MyApp.Frame_AUTH_KEY, pageid);
        gifCall.enqueue(new Callback<Example>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    if (response.raw().code() == 200) {
                        if (response.body().getStatus() && response.isSuccessful()) {
                            data_list = response.body().getData().getData();
                            // Append the new page after the items already shown
                            int startid = 0;
                            // i only bounds the loop to data_list.size() steps, while startid
                            // walks data_list from 0. Example: with 20 items shown and 20 new
                            // ones, i runs 20 to 39 and startid runs 0 to 19.
                            for (int i = updatelistiem.size(), j = updatelistiem.size() + data_list.size(); i < j; i++, startid++) {
                                updatelistiem.add(data_list.get(startid));
                            }
                            // A full refresh rebinds every visible item, not just the new ones.
                            gifAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The retry dialog calls GetCatItem, which reloads from page 1 rather than
                        // re-requesting this page.
                        retrydiolog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                Toast.makeText(GIFActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets FrameUtils.cnt to 1 and reports RESULT_OK before leaving.
        FrameUtils.cnt = 1;
        setResult(RESULT_OK);
        try {
            // The ad shows only if it has loaded and the activity has not been paused, stopped or
            // destroyed. finish runs in every case.
            if (mInterstitialAd != null && !isActivityLeft) {
                mInterstitialAd.show(GIFActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        getWindow().setBackgroundDrawable(null);
        mrecyclerView = findViewById(R.id.Frame_Grid);
        lyt_progress = findViewById(R.id.lyt_progress);

        findViewById(R.id.btnback).setOnClickListener(new GifActivityBackListener(this));

        // Set before the ad load and the first fetch, so an early back press reads a value.
        isActivityLeft = false;

        // The ad loads in parallel with the data, so it may not be ready on an early back press.
        LoadAdInterstitial();

        if (!ChackInternet.isNetworkConnected(getApplicationContext())) {
            NoNetdiolog();
        } else {
            GetCatItem();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pause, stop and destroy all mark the activity as left; only onResume clears the flag.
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
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }
}
