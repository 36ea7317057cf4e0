/*
 * Runs the home screen, which binds views, wires click listeners, loads a native and an
 * interstitial ad, and fetches three backend lists through Retrofit. Those lists fill the
 * category, story and card carousels. onCreate fixes the order: SDK setup, interstitial preload,
 * view lookup, native ad, listeners, then the data load, which needs the looked-up views. Fetched
 * lists are kept in public static fields, so they outlive this instance and any class can read
 * them. The permission listeners in this package read the public permissions array and
 * permission_rel, and onResume re-evaluates storage access each time the screen returns.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Datum;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Example;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.adapter.CategoryAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardFrameAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.FrameAdapter;
import com.onesignal.OneSignal;

import app.listeners.OpenDrawerListener;
import app.listeners.OpenAgeCalculatorListener;
import app.listeners.ShareAppClickListener;
import app.listeners.RequestStoragePermissionListener;
import app.listeners.OpenQuotesListener;
import app.listeners.ShareAppFooterClickListener;
import app.listeners.OpenCardListener;
import app.listeners.RequestGalleryPermissionListener;
import app.listeners.OpenSmartTabListener;
import app.listeners.OpenSmartTabFromMainListener;
import app.listeners.FadeOutProgressRunnable;
import app.listeners.MainApiFetchClickListener;
import app.listeners.MainStoragePermissionClickListener;
import app.listeners.MainPermissionRequestClickListener;
import app.listeners.CategoryInitListener;
import app.listeners.MainRateDialogClickListener;
import app.listeners.MainPermissionClickListenerOne;
import app.listeners.MainPermissionClickListenerTwo;
import app.listeners.MainRateDrawerClickListener;
import app.listeners.MainExitRunnable;
import app.listeners.MainFeedbackClickListener;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMainActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult; a RESULT_OK result carrying it opens
     * CardEditActivity when FrameUtils.cnt is 0.
     */
    public static final int RESULT_FROM_Card = 200;
    /**
     * Request code for the frame flow; a RESULT_OK result carrying it opens CakeEditActivity under
     * the same cnt check.
     */
    public static final int RESULT_FROM_Frame = 300;
    public DrawerLayout drawerLayout;
    public RecyclerView card_recycler, category_recycler, inner_recycler;
    public APIInterface apiInterface;
    public InterstitialAd mInterstitialAd;
    /**
     * Parallel lists filled in one loop by GetDataFromApi, so index i in cat_name, cat_id and
     * cat_icon describes the same category; in this class they are cleared and refilled together.
     */
    public static final ArrayList<String> cat_name = new ArrayList<>();
    public static final ArrayList<Integer> cat_id = new ArrayList<>();
    public static final ArrayList<String> cat_icon = new ArrayList<>();
    /**
     * Replaced rather than refilled by each successful response; being static, these keep the last
     * response even if the activity is recreated.
     */
    public static ArrayList<Datum> data_list = new ArrayList<>();
    public static ArrayList<Datum> card_list = new ArrayList<>();
    /**
     * Final, so the story response is copied into it instead of assigned; this is the list handed
     * to FrameAdapter.
     */
    public static final ArrayList<Datum> updatelistiem = new ArrayList<>();
    public static ArrayList<DataModel.CatModel> cat_list = new ArrayList<>();
    /**
     * Index 0 is the read permission and index 1 the write permission; onResume and
     * PermissionStateListener check both through hasPermission.
     */
    public final String[] permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    public RelativeLayout permission_rel, no_net_lay, wp_rel;
    /**
     * False after onCreate and onResume, true after onPause, onStop or onDestroy.
     */
    public Boolean isActivityLeft;
    public LinearLayout lyt_progress;
    /**
     * Held so onDestroy can release the loaded native ad.
     */
    private NativeAd nativeAds;
    public View view_line;
    public TextView ads_space;
    public FrameLayout native_frame;
    /**
     * Assigned by each ShowLoadingDialog call, which overwrites the previous reference.
     */
    public Dialog loaddialog;

    /**
     * Static, so any Activity can be passed in. It has no button; back presses and outside taps
     * close it.
     */
    public static void NoDataDiloge(final Activity context) {
        // Inflated with a null parent because the AlertDialog supplies the container; the
        // transparent window background leaves only the inflated layout drawn.
        final View view = context.getLayoutInflater().inflate(R.layout.nodata_dailog, null);
        AlertDialog.Builder al = new AlertDialog.Builder(context);
        al.setView(view);
        al.setCancelable(true);
        final Dialog dialog = al.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


    }

    /**
     * Shown when the category call returns a code other than 200 or fails. Tapping diloge_lay
     * closes it and hands the click to MainApiFetchClickListener. The dialog is not cancelable.
     */
    public void NoNetdiolog() {
        final View view = getLayoutInflater().inflate(R.layout.nonet_dailog, null);
        LinearLayout linearLayout = view.findViewById(R.id.diloge_lay);
        AlertDialog.Builder al = new AlertDialog.Builder(NewMainActivity.this);
        al.setView(view);
        al.setCancelable(false);
        final Dialog dialog = al.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Dismissing before handing the click on means no copy of this dialog stays behind,
        // whatever the listener does next.
        linearLayout.setOnClickListener(v -> {
            dialog.dismiss();
            new MainApiFetchClickListener(this).onClick(v);
        });
    }

    public void initialize() {
        // Starts the Mobile Ads SDK with CategoryInitListener as its completion callback, creates
        // the Firebase analytics and crash reporting instances, then sets up OneSignal with the
        // app id from resources.
        MobileAds.initialize(this, CategoryInitListener.INSTANCE);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance();
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.one_signal_app_id));
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it. Otherwise a non-cancelable loading dialog
        // appears and MainExitRunnable runs 2000 ms later; back presses during that wait cannot
        // dismiss the dialog.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            ShowLoadingDialog();
            new Handler().postDelayed(new MainExitRunnable(this), 2000);
        }
    }

    @SuppressLint("RtlHardcoded")
    private void Clicks() {
        // All seventeen bindings need the layout from setContentView and run once from onCreate;
        // each listener is constructed with this activity.
        findViewById(R.id.button_per).setOnClickListener(new MainPermissionClickListenerOne(this));
        findViewById(R.id.seemore_story).setOnClickListener(new OpenSmartTabFromMainListener(this));
        findViewById(R.id.cat_seeall).setOnClickListener(new OpenSmartTabListener(this));
        findViewById(R.id.seemore_card).setOnClickListener(new OpenCardListener(this));
        findViewById(R.id.quote).setOnClickListener(new OpenQuotesListener(this));
        findViewById(R.id.creation_lay).setOnClickListener(new MainPermissionClickListenerTwo(this));
        findViewById(R.id.calcu).setOnClickListener(new OpenAgeCalculatorListener(this));
        findViewById(R.id.rate_lay).setOnClickListener(new MainRateDialogClickListener(this));
        findViewById(R.id.setting_btn).setOnClickListener(new OpenDrawerListener(this));
        findViewById(R.id.rateus).setOnClickListener(new MainRateDrawerClickListener(this));
        findViewById(R.id.shareapp).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.feedback).setOnClickListener(new MainFeedbackClickListener(this));
        findViewById(R.id.wp_btn).setOnClickListener(new MainPermissionRequestClickListener(this));
        findViewById(R.id.insta_downloder).setOnClickListener(new RequestStoragePermissionListener(this));
        findViewById(R.id.fb_btn).setOnClickListener(new RequestGalleryPermissionListener(this));
        findViewById(R.id.share_app).setOnClickListener(new ShareAppFooterClickListener(this));
        findViewById(R.id.gif).setOnClickListener(new MainStoragePermissionClickListener(this));

    }

    private void FindIds() {
        // onCreate calls this before NativeadsLoad and LoadAllData, which read native_frame,
        // ads_space, lyt_progress, no_net_lay, view_line and the recyclers stored here.
        permission_rel = findViewById(R.id.permission_rel);
        lyt_progress = findViewById(R.id.lyt_progress);
        no_net_lay = findViewById(R.id.no_net_lay);
        category_recycler = findViewById(R.id.category_recycler);
        inner_recycler = findViewById(R.id.inner_recycler);
        card_recycler = findViewById(R.id.card_recycler);
        drawerLayout = findViewById(R.id.drawer_layout);
        view_line = findViewById(R.id.view_line);
        wp_rel = findViewById(R.id.wp_rel);
        ads_space = findViewById(R.id.space);
        native_frame = findViewById(R.id.native_frame);
    }


    private void GetCatItem() {
        // A fresh interface is created on each call and stored in apiInterface, which the other
        // two fetches also overwrite; the numeric arguments are fixed and sent with the auth key
        // from MyApp.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.GetCategory(31, 1, MyApp.Frame_AUTH_KEY).enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    // The list is filled only for HTTP 200 with a true status. A false status
                    // leaves the previous adapter in place; other codes and network errors end the
                    // loading with a retry message.
                    if (response.code() == 200) {
                        if (response.body().getStatus()) {
                            // Clearing before reassignment also empties the old data_list object,
                            // so anything still holding it sees an empty list; updatelistiem must
                            // be cleared because it is final and refilled below.
                            if (data_list != null && updatelistiem != null) {
                                data_list.clear();
                                updatelistiem.clear();
                            }
                            data_list = (response.body().getData().getData());
                            updatelistiem.addAll(data_list);
                            inner_recycler.setLayoutManager(new LinearLayoutManager(NewMainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            inner_recycler.setAdapter(new FrameAdapter(NewMainActivity.this, updatelistiem));
                            FrameUtils.frommain = true;
                            // The fade is posted 200 ms later only when items arrived. For
                            // example, an empty data array leaves lyt_progress showing, while a
                            // false status skips this whole block.
                            if (data_list.size() > 0) {
                                new Handler().postDelayed(new FadeOutProgressRunnable(NewMainActivity.this), 200);
                            }

                        }
                    } else {
                        // Here FadeOutProgressRunnable runs at once rather than being posted with
                        // a delay as on success.
                        new FadeOutProgressRunnable(NewMainActivity.this).run();
                        Toast.makeText(NewMainActivity.this, "Story Data Not Available, Please Retry", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                new FadeOutProgressRunnable(NewMainActivity.this).run();
                Toast.makeText(NewMainActivity.this, "Story Data Not Available, Please Retry", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void GetCatcardItem() {
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Follows the same pattern as GetCatItem but for the card carousel. There is no progress
        // handling, and onFailure is empty, so a network error leaves the current card adapter as
        // it was.
        apiInterface.GetCard(3, 1, MyApp.Frame_AUTH_KEY).enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus()) {
                            if (card_list != null) {
                                // Empties the previous list object before card_list is pointed at
                                // the list from this response.
                                card_list.clear();
                            }
                            card_list = (response.body().getData().getData());
                            card_recycler.setLayoutManager(new LinearLayoutManager(NewMainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            card_recycler.setAdapter(new CardFrameAdapter(NewMainActivity.this, card_list));
                        }
                    } else {
                        Toast.makeText(NewMainActivity.this, "Card Data Not Available, Please Retry", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void onFailure(Call<Example> call, Throwable t) {

            }
        });
    }


    /**
     * doInBackground only enqueues the call, so it returns at once and onPostExecute runs before
     * any response. Retrofit then delivers onResponse and onFailure on the main thread, which lets
     * those callbacks update views.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetDataFromApi extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {

            apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.GetMainData(MyApp.Frame_AUTH_KEY, 2).enqueue(new Callback<DataModel>() {
                @Override
                public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body().getStatus()) {
                                // cat_list takes the response list. When that list is empty, the
                                // no-data dialog opens but the name, icon and id lists are not
                                // cleared, so the adapter set below still shows the previous
                                // categories (none on a first run).
                                cat_list = response.body().getDatas();
                                if (cat_list.size() == 0) {
                                    NoDataDiloge(NewMainActivity.this);
                                } else {
                                    cat_name.clear();
                                    cat_icon.clear();
                                    cat_id.clear();
                                    // For example, three categories add three entries to each
                                    // list, keeping indices 0 to 2 aligned across name, id and
                                    // icon.
                                    for (int i = 0; i < cat_list.size(); i++) {
                                        cat_name.add(cat_list.get(i).getCategoryName());
                                        cat_id.add(cat_list.get(i).getId());
                                        cat_icon.add(cat_list.get(i).getCategoryIcon());
                                    }
                                }
                                // Sits outside the size check, so a new CategoryAdapter is built
                                // on every true-status response.
                                category_recycler.setLayoutManager(new LinearLayoutManager(NewMainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                category_recycler.setAdapter(new CategoryAdapter(NewMainActivity.this, cat_name, cat_icon, cat_id));
                            }
                        } else {
                            // A code other than 200 opens the retry dialog, as does onFailure (no
                            // connection, timeout).
                            NoNetdiolog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<DataModel> call, Throwable t) {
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

    final boolean hasPermission(String permission) {
        // Below API 21 this returns true without checking; from API 21 up it returns the actual
        // grant state. For example, on API 19 both storage permissions count as granted.
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(NewMainActivity.this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isAboveLollipop() {
        // True from API 21 up; hasPermission is its only caller.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no active network and also when one exists but is not connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    private void LoadAllData() {
        // Online: progress is shown, and the category task and the story and card requests all
        // start, finishing in no fixed order. The offline layout is swapped back for view_line if
        // it was showing.
        if (isNetworkAvailable()) {
            lyt_progress.setVisibility(View.VISIBLE);
            new GetDataFromApi().execute();
            GetCatItem();
            GetCatcardItem();
            if (no_net_lay.getVisibility() == View.VISIBLE) {
                no_net_lay.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
            }
        } else {
            no_net_lay.setVisibility(View.VISIBLE);
            // Each tap on the offline layout checks the network again and, once it is back, starts
            // all three requests and hides the layout.
            no_net_lay.setOnClickListener(v -> LoadAllData());
            view_line.setVisibility(View.GONE);
        }
    }

    private void NativeadsLoad() {
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.small_native_ad))
                .forNativeAd(nativeAd -> {
                    // On success the ad is kept for onDestroy, bound to a freshly inflated view
                    // that replaces whatever native_frame held, and ads_space is hidden.
                    nativeAds = nativeAd;
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                    populateUnifiedNativeAdView(nativeAd, adView);
                    native_frame.removeAllViews();
                    native_frame.addView(adView);
                    ads_space.setVisibility(View.GONE);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Failure also hides ads_space, so it ends hidden in either outcome.
                        ads_space.setVisibility(View.GONE);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Asset views are registered first so the getters below return them; setNativeAd comes
        // last, after every asset is filled.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        // A missing body or call-to-action becomes INVISIBLE and keeps its space, while a missing
        // icon becomes GONE and frees its space.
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
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    private void ShowLoadingDialog() {
        loaddialog = new Dialog(NewMainActivity.this, android.R.style.Theme_Material_Dialog);

        loaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaddialog.setContentView(R.layout.loading_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the window's other settings, and only width, height
        // and gravity are overridden, giving a full-width, content-high, centred dialog.
        layoutParams.copyFrom(loaddialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        Objects.requireNonNull(loaddialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaddialog.getWindow().setAttributes(layoutParams);
        // Neither back nor an outside tap closes it.
        loaddialog.setCancelable(false);
        loaddialog.show();
    }

    public void LoadAdInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // mInterstitialAd is set when an ad loads. It is nulled when loading fails or after the ad
        // is dismissed, and dismissal also requests the next ad straight away.
        InterstitialAd.load(this, getResources().getString(R.string.intertials_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                LoadAdInterstitial();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK and only when FrameUtils.cnt is 0. For example, request code 300
        // with cnt 0 starts CakeEditActivity, while the same code with cnt 1 does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_FROM_Card) {
                if (FrameUtils.cnt == 0) {
                    intent = new Intent(this, CardEditActivity.class);
                    // setFlags replaces any flags already on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            } else if (requestCode == RESULT_FROM_Frame) {
                if (FrameUtils.cnt == 0) {
                    intent = new Intent(this, CakeEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_new);
        // Removes the window background drawable so only the layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        initialize();
        // FindIds must run before NativeadsLoad and LoadAllData, which read the views it stores.
        isActivityLeft = false;
        LoadAdInterstitial();
        FindIds();
        NativeadsLoad();
        Clicks();
        LoadAllData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
        // Released only if an ad loaded; a failed load leaves nativeAds null.
        if (nativeAds != null) {
            nativeAds.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }


    @Override
    public void onResume() {
        isActivityLeft = false;
        // Rechecked on every resume, so granting storage access in system settings and returning
        // hides permission_rel without a restart.
        if (hasPermission(permissions[0]) && hasPermission(permissions[1])) {
            permission_rel.setVisibility(View.GONE);
        } else {
            permission_rel.setVisibility(View.VISIBLE);
        }

        super.onResume();
        // wp_rel is hidden only on API 30 exactly; API 29 and API 31 both show it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            wp_rel.setVisibility(View.GONE);
        } else {
            wp_rel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }
}
