/*
 * Shows quote categories as tabs, one QuoteFragment page each, after fetching the category list
 * from the API. onCreate sets either a no-internet layout or the tab layout, and only the tab
 * layout path finds the views and starts GetQuotesDataFromApi. That task shows a progress dialog
 * and queues a Retrofit call whose callback fills the static name and id lists, adds tabs and
 * attaches a QuoteViewPagerAdapter. Non-200 replies and failed calls open a dialog whose button
 * runs QuoteRefreshClickListener. An interstitial ad is loaded in onCreate in both cases and shown
 * on back press while isActivityLeft, kept by the lifecycle methods, is false.
 */
package com.veldara.photo.oncake.birthday.photoeditor.bdayquote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardTabActivity;

import java.util.ArrayList;

import photo.listeners.quote.QuoteBackClickListener;
import photo.listeners.quote.QuoteRefreshClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteTabActivty extends AppCompatActivity {

    public TabLayout tablayout;
    public ViewPager viewPager;
    public APIInterface apiInterface;
    public ArrayList<DataModel.CatModel> cat_list = new ArrayList<>();
    public ProgressDialog progressdialog;
    public ImageView btnback;

    /**
     * Static, so these lists outlive this activity and are visible to other classes; InitExtra
     * replaces both with new empty lists before each load.
     */
    public static ArrayList<String> cat_name;
    public static ArrayList<Integer> cat_id;


    public InterstitialAd mInterstitialAd;
    /**
     * False while the activity is in front: it is set to false in onCreate and onResume, and to
     * true in onPause, onStop and onDestroy.
     */
    public Boolean isActivityLeft;

    public void NoNetdiolog() {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        final View dialogView = inflater.inflate(R.layout.nonet_dailog, null);
        LinearLayout done_btn = dialogView.findViewById(R.id.diloge_lay);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(dialogView);
        alert.setCancelable(false);
        Dialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        done_btn.setOnClickListener(view -> {
            dialog.dismiss();
            // The refresh listener is called directly with the dialog's button view after the
            // dialog closes.
            new QuoteRefreshClickListener(this).onClick(view);
        });
    }

    private void FindByIds() {
        viewPager = findViewById(R.id.view_pager);
        tablayout = findViewById(R.id.tablayout);
        btnback = findViewById(R.id.btnback);
    }

    private void InitExtra() {
        btnback.setOnClickListener(new QuoteBackClickListener(this));
        cat_list = new ArrayList<>();
        cat_name = new ArrayList<>();
        cat_id = new ArrayList<>();
        // The lists are reset before the task starts, so the callback appends to empty lists.
        new GetQuotesDataFromApi().execute();
    }

    @Override
    public void onBackPressed() {

        try {
            if (mInterstitialAd != null) {
                // The ad is shown only while the activity is in front; finish() below runs in
                // every case, including when showing throws.
                if (!isActivityLeft) {
                    mInterstitialAd.show(QuoteTabActivty.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no active network only the no-internet layout is set, so the views stay null and no
        // request is made.
        if (!isInternetAvailable()) {
            setContentView(R.layout.no_internet);
        } else {
            setContentView(R.layout.quote_tab_activity);
            getWindow().setBackgroundDrawable(null);
            FindByIds();
            InitExtra();
        }
        isActivityLeft = false;
        // The ad loads with or without a network; a failed load leaves mInterstitialAd null, and
        // back press then just finishes.
        LoadAdInterstitial();
    }

    public void LoadAdInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(QuoteTabActivty.this, getResources().getString(R.string.intertials_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class GetQuotesDataFromApi extends AsyncTask<Void, Void, Void> {
        public GetQuotesDataFromApi() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is already up when the
            // request is queued.
            progressdialog = new ProgressDialog(QuoteTabActivty.this);
            progressdialog.setMessage("Loading....");
            progressdialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // enqueue only queues the call and returns at once, so doInBackground ends before the
            // reply arrives and the callback closes the dialog, not onPostExecute.
            apiInterface = APIClient.getClient().create(APIInterface.class);
            Call<DataModel> categoriesCall = apiInterface.GetMainData(MyApp.Frame_AUTH_KEY, 4);
            categoriesCall.enqueue(new Callback<DataModel>() {
                @Override
                public void onResponse(@NonNull Call<DataModel> call, @NonNull Response<DataModel> response) {
                    // Any answer ends the loading.
                    if (progressdialog != null && progressdialog.isShowing()) {
                        progressdialog.dismiss();
                    }
                    try {
                        if (response.code() == 200) {

                            if (response.body().getStatus()) {
                                cat_list = response.body().getDatas();
                                // An empty list opens the no-data dialog, and the loop and adapter
                                // below still run with zero tabs.
                                if (cat_list.size() == 0) {
                                    CardTabActivity.NoDataDiloge(QuoteTabActivty.this);
                                }
                                // For example, a reply with two categories adds two names, two ids
                                // and two tabs, in reply order.
                                for (int i = 0; i < cat_list.size(); i++) {
                                    cat_name.add(cat_list.get(i).getCategoryName());
                                    cat_id.add(cat_list.get(i).getId());
                                    tablayout.addTab(tablayout.newTab().setText(cat_list.get(i).getCategoryName()));
                                }

                                QuoteViewPagerAdapter adapter = new QuoteViewPagerAdapter(getSupportFragmentManager(), cat_list.size(), cat_list);
                                viewPager.setAdapter(adapter);
                                // setupWithViewPager rebuilds the tabs from the adapter's page
                                // titles, which are the same category names added above.
                                tablayout.setupWithViewPager(viewPager);
                            }
                        } else {
                            NoNetdiolog();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DataModel> call, @NonNull Throwable t) {
                    // A transport failure closes the loading dialog and opens the retry dialog.
                    progressdialog.dismiss();
                    NoNetdiolog();
                }
            });

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Only checks that some network is active, not that it reaches the server, so a connected
        // network without internet still passes.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

}
