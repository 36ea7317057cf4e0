/*
 * Fetches one category's cards from the API and shows them in a two-column staggered grid, adding
 * further pages as the user scrolls. onAttach keeps the context for toasts, then onCreateView
 * looks up the views and asks for page 1 of the category id that getInstance stored in the
 * arguments. A 200 reply builds the adapter over updatelistiem and installs the scroll listener.
 * That listener and LoadMoreDataList share currentPage, previousTotal and loading, so a new page
 * is requested only after the last one has arrived. A non-200 reply opens a dialog, and a tap on
 * it reloads page 1.
 */
package com.veldara.photo.oncake.birthday.photoeditor.card;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Datum;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Example;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.RecyclerViewPositionHelper;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;

import photo.listeners.card.CardProgressFader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardFragment extends Fragment {
    /**
     * How close the first visible position may come to the end, counted in rows, before the next
     * page is requested.
     */
    private final int visibleThreshold = 5;
    public LinearLayout lyt_progress;
    /**
     * Last page requested. GetCatItem starts it at 1, and scrolling raises it.
     */
    private int currentPage = 1;
    public View view;
    public ArrayList<Datum> data_list = new ArrayList<>();
    /**
     * The list the adapter holds. Each response replaces data_list, but its items are appended
     * here, so the adapter sees every page.
     */
    public final ArrayList<Datum> updatelistiem = new ArrayList<>();
    public RecyclerView mrecyclerView;
    public CardFrameAdapter mbirthdayadpt;
    public Context context;
    public int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Item total recorded when the last page arrived. A larger total means the pending page has
     * landed.
     */
    private int previousTotal = 0;
    /**
     * True while a page is pending. It starts true so that the first scroll records the page-1
     * total before any more loads.
     */
    private boolean loading = true;
    public RecyclerViewPositionHelper mRecyclerViewHelper;
    public int catId;
    public APIInterface apiInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_frame, container, false);
        FindByIds();
        InitExtara();

        return view;
    }

    private void FindByIds() {
        mrecyclerView = view.findViewById(R.id.Frame_Grid);
        lyt_progress = view.findViewById(R.id.lyt_progress);
    }

    private void InitExtara() {
        // Without arguments catId stays 0, and that id is still requested.
        if (getArguments() != null)
            catId = getArguments().getInt("positionIs", 0);
        GetCatItem(catId);
    }

    public static Fragment getInstance(int categoryId) {
        CardFragment f = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("positionIs", categoryId);
        f.setArguments(args);
        return f;
    }

    private void GetCatItem(int id) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Always asks for page 1, whatever currentPage holds. Later pages go through
        // LoadMoreDataList.
        Call<Example> call = apiInterface.GetCard(id, 1, MyApp.Frame_AUTH_KEY);
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    // Any code other than 200 opens the retry dialog. Exceptions, such as a null
                    // body, are printed and swallowed, and the screen stays as it was.
                    if (response.code() == 200) {
                        if (response.body().getStatus()) {
                            // Clearing first keeps a retry from the dialog from duplicating items,
                            // and paging starts again from page 1. This happens only when status
                            // is true.
                            if (data_list != null) {
                                data_list.clear();
                                updatelistiem.clear();
                            }
                            currentPage = 1;
                            previousTotal = 0;
                            loading = true;
                        }
                        // This runs whatever the status is, so the returned items are added to
                        // whatever updatelistiem already holds.
                        data_list = response.body().getData().getData();
                        updatelistiem.addAll(data_list);
                        // The adapter and grid are built only while the fragment has an activity.
                        // A reply that arrives after detach skips them.
                        if (getActivity() != null) {
                            mbirthdayadpt = new CardFrameAdapter(getActivity(), updatelistiem);
                            mrecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            mrecyclerView.setAdapter(mbirthdayadpt);
                        }
                        initScrollListener();
                        // The delayed runnable receives the fragment itself and is posted only
                        // when page 1 had items.
                        if (data_list.size() > 0)
                            new Handler().postDelayed(new CardProgressFader(CardFragment.this), 200L);
                    } else NoNetdiolog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // A failed page-1 request only shows a toast. There is no retry dialog, and the
                // paging fields keep their values.
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows an inflated dialog over a transparent window. Tapping diloge_lay closes it and reloads page
     * 1 of the current catId.
     */
    public void NoNetdiolog() {
        LayoutInflater li = getLayoutInflater();
        // No parent is passed, because AlertDialog supplies the container once the view is set on
        // the builder.
        View layout = li.inflate(R.layout.nonet_dailog, null);

        LinearLayout diloge_lay = layout.findViewById(R.id.diloge_lay);
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(requireActivity());
        myAlertDialog.setView(layout);
        // The dialog is not cancelable, so back and outside taps don't close it. The tap handler
        // set below is what dismisses it.
        myAlertDialog.setCancelable(false);
        Dialog mAlert = myAlertDialog.create();
        // The transparent window background leaves only the inflated layout visible.
        mAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlert.show();

        diloge_lay.setOnClickListener(view -> {
            mAlert.dismiss();
            GetCatItem(catId);
        });
    }

    private void initScrollListener() {
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A helper is created from the view on each scroll event, and the total and first
                // visible position are read through it.
                mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mRecyclerViewHelper.getItemCount();
                firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();

                // Example: page 1 gives 20 items. The first scroll sees 20 > 0, clears loading and
                // stores 20. With 8 children and first visible 8, 20 - 8 = 12 <= 8 + 5 = 13, so
                // page 2 is requested, and loading stays true until the total passes 20.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // If a page adds no items, the total never exceeds previousTotal. Loading then
                // stays true and no further pages are requested; a failed request gives its page
                // back instead.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    currentPage++;

                    loadMore(currentPage);

                    // The callbacks run later on the main thread, so this runs before either of
                    // them. A failure's reset of loading therefore still takes effect.
                    loading = true;
                }

            }
        });
    }

    private void loadMore(final int currentPage) {
        LoadMoreDataList(currentPage);
    }

    public void LoadMoreDataList(final int currentPage) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Uses the fragment's catId and the page number passed in, not page 1.
        Call<Example> call = apiInterface.GetCard(catId, currentPage, MyApp.Frame_AUTH_KEY);
        call.enqueue(new Callback<Example>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {

                    if (response.code() == 200) {
                        // Only a true status appends, although the page number has already been
                        // advanced.
                        if (response.body().getStatus()) {
                            data_list = response.body().getData().getData();
                            int currentsize = updatelistiem.size();
                            int nextLimit = currentsize + data_list.size();
                            int count = 0;
                            // i only bounds the loop, while count walks the new page. With 20
                            // shown and 20 returned, i runs 20..39 and count 0..19, so the items
                            // land at positions 20..39.
                            for (int i = currentsize; i < nextLimit; i++) {
                                updatelistiem.add(data_list.get(count));
                                count++;
                            }
                            // Rebinds every row, including rows already shown.
                            mbirthdayadpt.notifyDataSetChanged();
                        }
                    } else NoNetdiolog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // Steps the shared page number back and clears loading. The next scroll that meets
                // the threshold then asks for this same page number again.
                CardFragment.this.currentPage--;
                loading = false;
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
