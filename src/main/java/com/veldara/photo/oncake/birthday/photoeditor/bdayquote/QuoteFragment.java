/*
 * Loads the quotes of one category from the API and lists them in a RecyclerView. getInstance
 * stores the category id in the arguments, and onCreateView reads it back, keeps it in catId and
 * starts the request. The Retrofit callback then builds a SpacificCatAdapter on the reply list and
 * posts QuoteProgressFaderAlt, plus QuoteProgressFader when quotes came back, with this fragment
 * after 200 ms. A non-200 reply opens a dialog whose button repeats the request with catId. A
 * failed call only shows a toast, using the context kept in onAttach.
 */
package com.veldara.photo.oncake.birthday.photoeditor.bdayquote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;

import java.util.ArrayList;

import photo.listeners.quote.QuoteProgressFader;
import photo.listeners.quote.QuoteProgressFaderAlt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteFragment extends Fragment {

    public Context context;
    public LinearLayout lyt_progress;
    public RecyclerView mrecyclerView;
    public int catId;
    /**
     * Starts empty and is replaced by the reply list only when the reply status is true, so a
     * false status leaves the earlier list (empty at first) on screen.
     */
    public ArrayList<Quotemodel.Datum> data_list = new ArrayList<>();
    public APIInterface apiInterface;
    public SpacificCatAdapter spacificCatAdapter;

    public QuoteFragment() {
    }


    /**
     * Dialog for a non-200 reply. It cannot be cancelled, and its button closes it and re-requests
     * the same catId.
     */
    public void NoNetdiolog() {

        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        final View dialogView = inflater.inflate(R.layout.nonet_dailog, null);

        LinearLayout done_btn = dialogView.findViewById(R.id.diloge_lay);

        AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
        alert.setView(dialogView);
        alert.setCancelable(false);

        Dialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        done_btn.setOnClickListener(view -> {
            dialog.dismiss();
            GetCatItem(catId);
        });
    }


    private void GetCatItem(int cat_id) {

        // A new API service is created for each call, including each retry from the dialog.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Quotemodel> call;
        call = apiInterface.GetQoutes(cat_id, 1, MyApp.Frame_AUTH_KEY);
        call.enqueue(new Callback<Quotemodel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<Quotemodel> call, @NonNull Response<Quotemodel> response) {

                try {
                    // Only status 200 is treated as data; any other code, such as 404 or 500,
                    // opens the retry dialog.
                    if (response.code() == 200) {

                        if (response.body().isStatus()) {
                            data_list = response.body().getData();
                        }
                        try {
                            // The adapter and layout manager are rebuilt on each reply, so a retry
                            // replaces the earlier adapter instead of adding rows to it; an
                            // exception here is logged and the list check below still runs.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            spacificCatAdapter = new SpacificCatAdapter(getActivity(), data_list);
                            mrecyclerView.setAdapter(spacificCatAdapter);
                            mrecyclerView.setLayoutManager(layoutManager);
                            spacificCatAdapter.notifyDataSetChanged();
                            // Posted 200 ms later on the current thread's Looper, which for
                            // Retrofit callbacks on Android is the main thread; it is posted even
                            // when the list is empty.
                            new Handler().postDelayed(new QuoteProgressFaderAlt(QuoteFragment.this), 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The second runnable is posted only when at least one quote came back.
                        if (data_list.size() > 0) {
                            new Handler().postDelayed(new QuoteProgressFader(QuoteFragment.this), 200);
                        }
                    } else {
                        NoNetdiolog();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Quotemodel> call, @NonNull Throwable t) {
                // A transport failure only shows a toast; unlike a non-200 reply, it opens no
                // retry dialog.
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Puts the category id under the key positionIs, the same key onCreateView reads; if the key
     * is missing there, it falls back to 0.
     */
    public static Fragment getInstance(int categoryId) {
        Fragment fragment = new QuoteFragment();
        Bundle args = new Bundle();
        args.putInt("positionIs", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quote_fragment, container, false);

        lyt_progress = v.findViewById(R.id.lyt_progress);
        mrecyclerView = v.findViewById(R.id.Frame_Grid);

        int categoryId = getArguments().getInt("positionIs", 0);
        catId = categoryId;
        // The request starts before the view is returned, and its callback is delivered later,
        // after mrecyclerView and lyt_progress are assigned.
        GetCatItem(categoryId);

        return v;
    }


}
