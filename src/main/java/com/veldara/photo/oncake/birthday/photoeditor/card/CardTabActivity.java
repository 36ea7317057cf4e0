/*
 * Builds a tabbed screen of card categories fetched from a remote service. On creation it checks
 * connectivity. Offline, it shows a blocking dialog whose tap either closes the screen or starts
 * the fetch; online, it fetches at once. A successful answer with status true fills the static
 * name and id lists and the tab strip, then hands the category list to a pager adapter. Any other
 * outcome offers a retry dialog that fetches again, and back sets a shared counter in FrameUtils
 * and returns RESULT_OK.
 */
package com.veldara.photo.oncake.birthday.photoeditor.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.ChackInternet;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;
import photo.listeners.card.CardBackClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardTabActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tablayout;
    /**
     * Static, so other classes can read the names and ids of the last load. onCreate replaces both
     * with empty lists, and a successful answer appends to them in server order, so index i of
     * cat_name and index i of cat_id describe the same category.
     */
    public static ArrayList<String> cat_name;
    public static ArrayList<Integer> cat_id;
    public ArrayList<DataModel.CatModel> cat_list = new ArrayList<>();
    public APIInterface apiInterface;
    private ProgressDialog progressdialog;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        getWindow().setBackgroundDrawable(null);

        viewPager = findViewById(R.id.view_pager);
        tablayout = findViewById(R.id.tablayout);
        TextView top_txt = findViewById(R.id.top_txt);
        top_txt.setText("B'day Card");
        findViewById(R.id.btnback).setOnClickListener(new CardBackClickListener(this));
        cat_name = new ArrayList<>();
        cat_id = new ArrayList<>();
        cat_list = new ArrayList<>();
        // No request is sent while offline; the dialog then decides between fetching and leaving.
        if (!ChackInternet.isNetworkConnected(getApplicationContext())){
            NoNetdiolog();
        }else {

        GetDataFromApi();
        }

    }
    /**
     * The dialog is not cancelable, so a tap on its layout is the only way out. The tap checks the
     * network again: still offline dismisses the dialog and finishes the activity, and online
     * starts the fetch and dismisses.
     */
    public void NoNetdiolog() {
        View dialogView = getLayoutInflater().inflate(R.layout.nonet_dailog, null);
        LinearLayout dialogLayout = dialogView.findViewById(R.id.diloge_lay);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        dialogLayout.setOnClickListener(
                v -> {
                    if (!ChackInternet.isNetworkConnected(getApplicationContext())) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    } else {
                        GetDataFromApi();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                })
        ;
    }

    /**
     * Shown when the server answers with any code other than 200, with a status of false or with a
     * body that cannot be read, or cannot be reached. A tap closes it and starts another request.
     */
    public void Retrydiolog() {
        View dialogView = getLayoutInflater().inflate(R.layout.nonet_dailog, null);
        LinearLayout dialogLayout = dialogView.findViewById(R.id.diloge_lay);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        dialogLayout.setOnClickListener(
                v -> {
                    // Dismissed before fetching, so a retry that fails again, which opens a new
                    // dialog, does not stack over this one.
                    dialog.dismiss();
                    GetDataFromApi();
                });
    }

    /**
     * Takes the activity as a parameter, so it can be shown over any activity. No click listener is
     * set on it here; back or a tap outside closes it.
     */
    public static void NoDataDiloge(Activity activity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.nodata_dailog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Each call builds a new progress dialog and client. The progress dialog is dismissed as soon
     * as any answer or failure arrives.
     */
    private void GetDataFromApi() {
        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage("Loading....");
        progressdialog.show();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Sends the app's key and the fixed argument 1. The answer arrives later on the callback
        // below, not in this method.
        Call<DataModel> call = apiInterface.GetMainData(MyApp.Frame_AUTH_KEY, 1);
        call.enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                // Dismissed before the body is read, so the spinner goes away on every path,
                // including the catch below.
                if (progressdialog != null && progressdialog.isShowing()) {
                    progressdialog.dismiss();
                }
                // Any exception while reading the answer, such as from a missing body, ends in the
                // retry dialog instead of crashing.
                try {
                    if (response.code() == 200) {

                        // A status of false offers the retry dialog, as a failed answer does.
                        if (response.body().getStatus()) {
                            cat_list = response.body().getDatas();
                            // An empty list shows the no-data dialog but still falls through, so
                            // the pager gets an adapter with zero pages.
                            if (cat_list.size() == 0) {
                                NoDataDiloge(CardTabActivity.this);
                            }
                            for (int i = 0; i < cat_list.size(); i++) {
                                cat_name.add(cat_list.get(i).getCategoryName());
                                cat_id.add(cat_list.get(i).getId());
                                TabLayout.Tab tab = tablayout.newTab();
                                tab.setText(cat_list.get(i).getCategoryName());
                                // Only a tab added to an empty strip is selected. For three
                                // categories, the tab at index 0 is selected and the other two are
                                // not.
                                tablayout.addTab(tab, tablayout.getTabCount() == 0);
                            }
                            // Built with a page count equal to the number of categories, together
                            // with the list itself.
                            BadyViewPagerAdapter adapter = new BadyViewPagerAdapter(getSupportFragmentManager(), cat_list.size(), cat_list);
                            viewPager.setAdapter(adapter);
                            // Links the strip to the pager, so selecting a tab changes the page
                            // and swiping changes the tab.
                            tablayout.setupWithViewPager(viewPager);
                        } else {
                            Retrydiolog();
                        }
                    } else {
                        Retrydiolog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Retrydiolog();
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                // Network and conversion failures land here, and the non-cancelable retry dialog
                // is the way forward.
                progressdialog.dismiss();
                Retrydiolog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The counter is set before the result, so it already holds 1 when the caller receives
        // RESULT_OK.
        FrameUtils.cnt = 1;
        setResult(RESULT_OK);
        finish();
    }
}
