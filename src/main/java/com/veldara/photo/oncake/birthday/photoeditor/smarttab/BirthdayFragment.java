/*
 * Shows one category's items from the API in a two-column staggered grid and pages through them as
 * the user scrolls. GetCatItem's first successful response builds a FrameAdapter over
 * updatelistiem, attaches the layout manager and installs the scroll listener. The listener uses
 * the loading flag and previousTotal to decide when the next page is due. LoadMoreDataList then
 * appends that page to the same updatelistiem list and notifies the adapter. A non-200 response
 * opens a dialog whose tap retries page 1, while a transport failure only shows a toast.
 */
package com.veldara.photo.oncake.birthday.photoeditor.smarttab;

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

import app.ui.progress.BirthdayProgressFadeOut;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One category's cake frames (POST story-cards) in a two-column staggered grid. Page 1 loads when
 * the view is created, and later pages load as scrolling nears the end.
 */
public class BirthdayFragment extends Fragment {
    /**
     * The next page is requested once the unseen items beyond the visible ones drop to this many.
     */
    private final int visibleThreshold = 5;
    public LinearLayout lyt_progress;
    /**
     * The last page number requested. It starts at 1, which GetCatItem loads, and is incremented
     * before each LoadMoreDataList call.
     */
    private int currentPage = 1;
    public View view;
    /**
     * Replaced by the newest page-1 response. Its size decides whether the progress fade is
     * posted.
     */
    public ArrayList<Datum> data_list = new ArrayList<>();
    /**
     * The list the adapter displays. It stays the same object and grows through addAll, which is
     * why it is final.
     */
    public final ArrayList<Datum> updatelistiem = new ArrayList<>();
    public RecyclerView mrecyclerView;
    public FrameAdapter mbirthdayadpt;
    public Context context;
    /**
     * The item count recorded when the last load was seen to land.
     */
    private int previousTotal = 0;
    /**
     * True while a page is pending. It clears once the item count grows beyond previousTotal.
     */
    private boolean loading = true;
    public int catId;
    public APIInterface apiInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts shown from network callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_frame, container, false);
        mrecyclerView = view.findViewById(R.id.Frame_Grid);
        lyt_progress = view.findViewById(R.id.lyt_progress);
        if (getArguments() != null)
            catId = getArguments().getInt("positionIs", 0);
        // Every call of onCreateView starts a new page-1 request.
        GetCatItem(catId);
        return view;
    }

    /**
     * The stored value is the category id; ViewCretionPagerAdapter passes getId() here.
     */
    public static Fragment getInstance(int position) {
        BirthdayFragment fragment = new BirthdayFragment();
        Bundle args = new Bundle();
        args.putInt("positionIs", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void GetCatItem(int id) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Always requests page 1. Retrofit runs the call asynchronously and delivers the callbacks
        // on the Android main thread.
        apiInterface.GetCategory(id, 1, MyApp.Frame_AUTH_KEY).enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    if (response.code() == 200) {
                        // When status is true, both lists are emptied before page 1 is added, so a
                        // retry from NoNetdiolog does not duplicate the items.
                        if (response.body().getStatus()) {
                            data_list.clear();
                            updatelistiem.clear();
                        }
                        data_list = response.body().getData().getData();
                        updatelistiem.addAll(data_list);
                        // The adapter is only built while the fragment is attached to an activity.
                        if (getActivity() != null) {
                            mbirthdayadpt = new FrameAdapter(getActivity(), updatelistiem);
                            mrecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            mrecyclerView.setAdapter(mbirthdayadpt);
                        }
                        // Paging starts only after the first page has been answered.
                        initScrollListener();
                        // Posts BirthdayProgressFadeOut 200 ms later, but only when page 1
                        // returned items.
                        if (data_list.size() > 0)
                            new Handler().postDelayed(new BirthdayProgressFadeOut(BirthdayFragment.this), 200L);
                    } else NoNetdiolog();
                } catch (Exception e) {
                    // Exceptions, such as those from a missing response body, are only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // Shows a toast and does not retry, unlike the non-200 branch.
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tapping diloge_lay closes the dialog and reloads page 1 of the current catId.
     */
    public void NoNetdiolog() {
        // Inflated with a null parent because the dialog provides its own container.
        View layout = getLayoutInflater().inflate(R.layout.nonet_dailog, null);
        LinearLayout diloge_lay = layout.findViewById(R.id.diloge_lay);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(layout);
        // Not cancelable, so only a tap on diloge_lay closes the dialog.
        builder.setCancelable(false);
        Dialog mAlert = builder.create();
        // A transparent window lets the layout's own background show.
        mAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlert.show();
        diloge_lay.setOnClickListener(v -> {
            mAlert.dismiss();
            GetCatItem(catId);
        });
    }

    private void initScrollListener() {
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerViewPositionHelper helper = RecyclerViewPositionHelper.createHelper(recyclerView);
                // Counts the attached child views, which stands in for the visible item count.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = helper.getItemCount();
                int firstVisibleItem = helper.findFirstVisibleItemPosition();
                // For example, after page 1 lands with 20 items while previousTotal is 0, loading
                // clears and previousTotal becomes 20. When page 2 brings the total to 40, the
                // same step runs again with previousTotal 40.
                if (loading && totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
                // For example, with 20 items, 6 visible and the first visible at 10, 20-6=14 is at
                // most 10+5=15, so page 2 is requested and loading is set to true.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // The page number advances before the request, whether or not the request
                    // succeeds.
                    currentPage++;
                    LoadMoreDataList(currentPage);
                    loading = true;
                }
            }
        });
    }

    /**
     * Appends one page to updatelistiem when status is true.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void LoadMoreDataList(final int currentPage) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.GetCategory(catId, currentPage, MyApp.Frame_AUTH_KEY).enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                try {
                    if (response.code() == 200) {
                        // Pages whose status is false are dropped, though currentPage has already
                        // moved past them.
                        if (response.body().getStatus()) {
                            updatelistiem.addAll(response.body().getData().getData());
                            // Rebinds the whole grid after the append.
                            mbirthdayadpt.notifyDataSetChanged();
                        }
                    } else NoNetdiolog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
