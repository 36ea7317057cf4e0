/*
 * Shows sticker categories as tabs over a ViewPager inside a fragment. onCreateView inflates the
 * layout, binds the views in FindByIds, then runs InitAction. When online, InitAction requests
 * categories from the server through Retrofit; when offline, it rebuilds the tabs from names
 * cached by DataHelper. A successful response fills the shared static lists, the tabs and the
 * local cache in one pass, then attaches a ViewPagerAdapter and schedules fade-out runnables after
 * 200 ms. The done button removes the fragment, and backtrace reports cancellation to a listener
 * registered beforehand.
 */
package com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.StickerModel;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.ChackInternet;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.DataHelper;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker.ViewPagerAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.model.Thumb_Model;

import app.sticker.fragment.StickFragmentDelayedFadeOut;
import app.sticker.fragment.StickFragmentFadeOut;
import app.sticker.fragment.StickFragmentTimedFadeOut;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickFragment extends Fragment {

    private View view;
    /**
     * Static, so every instance shares it and other classes can reach it. Each successful category
     * fetch appends to it, in step with stick_cat_id and stick_lock, without clearing it first.
     */
    public static final ArrayList<String> stick_cat_name = new ArrayList<String>();
    public static final ArrayList<Integer> stick_cat_id = new ArrayList<Integer>();
    public static final ArrayList<Integer> stick_lock = new ArrayList<Integer>();
    /**
     * Replaced by the server's category list on a successful response; it stays empty on the
     * offline path.
     */
    public ArrayList<StickerModel.Dataa.Datum> categoryList;
    public ViewPagerAdapter viewpagerAdaptrer;
    public Context context;
    public BGSelectListener galleryListener;
    public DataHelper dataHelper;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView btn_s_done;
    public String categoryName;
    /**
     * Page titles handed to the adapter, filled from the cursor when offline or from the response
     * when online.
     */
    public final ArrayList<String> tabTitles = new ArrayList<String>();
    public LinearLayout lyt_progress;

    public SharedPreferences remove_ad_pref;
    public TextView txtinternet;
    public APIInterface apiInterface;
    /**
     * Reset to a new empty list on each InitAction run; nothing in this class adds to it.
     */
    public static ArrayList<Thumb_Model> thumb_models;

    @SuppressLint("SetTextI18n")
    private void InitAction() {
        // These must exist before either branch runs, because the online callback later writes
        // into dataHelper and categoryList.
        dataHelper = new DataHelper(getContext());
        categoryList = new ArrayList<>();
        thumb_models = new ArrayList<>();

        // Picks the data source: online, the tabs are built asynchronously in the callback;
        // offline, they are built right here from the cache.
        if (ChackInternet.isNetworkConnected(getActivity())) {
            GetStickerCategory();

        } else {
            Cursor c = dataHelper.getcount();
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        // Reads the category name from column index 4 of each cached row, giving
                        // one title per row.
                        categoryName = c.getString(4);
                        tabTitles.add(categoryName);
                    } while (c.moveToNext());
                }
                try {
                    for (int i = 0; i < tabTitles.size(); i++) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(tabTitles.get(i));
                        tabLayout.addTab(tab);

                    }
                    // The page count is the number of tabs just added, one per cached title; for
                    // example, three rows give three tabs and three pages.
                    viewpagerAdaptrer = new ViewPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), tabTitles);
                    viewpagerAdaptrer.notifyDataSetChanged();
                    viewPager.setAdapter(viewpagerAdaptrer);
                    // Keeps up to three pages on each side of the current one alive, so switching
                    // between nearby categories does not recreate them.
                    viewPager.setOffscreenPageLimit(3);
                    // Opens the page whose index is stored in FrameUtils.pos.
                    viewPager.setCurrentItem(FrameUtils.pos);
                    // With no cached rows there is nothing to show, so the message is shown
                    // instead of the fade-out.
                    if (tabTitles.size() > 0) {
                        new Handler().postDelayed(new StickFragmentFadeOut(this),200);
                    } else {
                        txtinternet.setText("Please Check Internet Connection");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs at once in both branches; on the online path this happens before the callback sets
        // the adapter.
        tabLayout.setupWithViewPager(viewPager);
        // The done button only removes this fragment; it does not notify galleryListener.
        btn_s_done.setOnClickListener(this::removeFragment);
    }

    /**
     * Shown when the server answers with a code other than 200. The dialog is not cancelable, so
     * the only way out is tapping diloge_lay, which closes it and sends the request again; each
     * further non-200 reply opens a fresh dialog.
     */
    public void Retry() {
        LayoutInflater li = getLayoutInflater();
        View dialogView = li.inflate(R.layout.nonet_dailog, null);
        LinearLayout diloge_lay = dialogView.findViewById(R.id.diloge_lay);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent window, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        diloge_lay.setOnClickListener(view -> {
            dialog.dismiss();
            GetStickerCategory();
        });
    }

    /**
     * Removes this fragment through the host activity's fragment manager, so the fragment must be
     * attached, since requireActivity throws otherwise.
     */
    public void removeFragment(View v) {
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
    }


    /**
     * Must run after view is inflated in onCreateView, because every lookup goes through it.
     */
    private void FindByIds() {

        viewPager = view.findViewById(R.id.bottom_sheet_viewpager);
        tabLayout = view.findViewById(R.id.bottom_sheet_tabs);
        btn_s_done = view.findViewById(R.id.btn_s_done);
        lyt_progress = view.findViewById(R.id.lyt_progress);
        remove_ad_pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        btn_s_done = view.findViewById(R.id.btn_s_done);
        txtinternet = view.findViewById(R.id.txtinternet);
    }

    /**
     * Creates a new Retrofit service on each call and enqueues the request, so results arrive
     * later in the callback and not in the caller.
     */
    private void GetStickerCategory() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.GetSticker(MyApp.Frame_AUTH_KEY).enqueue(new Callback<StickerModel>() {
            @Override
            public void onResponse(Call<StickerModel> call, Response<StickerModel> response) {
                try {
                    // Only a 200 with status true builds tabs; a 200 with status false does
                    // nothing, and any other code opens Retry.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == true) {
                            categoryList = response.body().getData().getDatumArrayList();
                            // The connection is checked again when the response arrives. If it was
                            // lost in the meantime, only a toast appears, and the adapter below is
                            // still built from whatever tabs exist.
                            if (ChackInternet.isNetworkConnected(getActivity())) {
                                // The three static lists and tabTitles are appended in the
                                // same order, so one index refers to the same category in each.
                                for (int i = 0; i < categoryList.size(); i++) {
                                    stick_cat_name.add(categoryList.get(i).getCategoryName());
                                    stick_cat_id.add(categoryList.get(i).getId());
                                    tabTitles.add(categoryList.get(i).getCategoryName());
                                    stick_lock.add(categoryList.get(i).getIsLock());

                                    TabLayout.Tab tab = tabLayout.newTab();
                                    tab.setText(categoryList.get(i).getCategoryName());
                                    tabLayout.addTab(tab);
                                    // add data into database
                                    dataHelper.Insert(categoryList.get(i).getCategorySmallThumb(), categoryList.get(i).getCategoryBigThumb(), categoryList.get(i).getCategoryZipUrl(), categoryList.get(i).getCategoryName());
                                }
                            } else {
                                Toast.makeText(context, "Please Check your Internet connection", Toast.LENGTH_SHORT).show();
                            }
                            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                            // The page count comes from the tabs added in the loop above, so it
                            // matches the number of titles in tabTitles.
                            viewpagerAdaptrer = new ViewPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), tabTitles);
                            viewpagerAdaptrer.notifyDataSetChanged();
                            viewPager.setAdapter(viewpagerAdaptrer);
                            viewPager.setOffscreenPageLimit(3);
                            viewPager.setCurrentItem(FrameUtils.pos);
                            // Both runnables are posted with the same 200 ms delay; the second is
                            // posted only when the server sent at least one category.
                            new Handler().postDelayed(new StickFragmentTimedFadeOut(StickFragment.this), 200);
                            if (categoryList.size() > 0) {
                                new Handler().postDelayed(new StickFragmentDelayedFadeOut(StickFragment.this),200);
                            }
                        }
                    } else {
                        Retry();
                    }

                } catch (Exception e) {
                    // Any exception in this block, such as a missing response body, is printed and
                    // swallowed, leaving the tabs built so far.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StickerModel> call, Throwable t) {
                // Network or conversion failures end here with a toast only, unlike non-200
                // replies, which offer Retry.
                Toast.makeText(context, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Passes the cancellation to the listener; setBgSelectListner must have been called first,
     * because galleryListener starts out null.
     */
    public void backtrace() {
        galleryListener.onBGSelectFragmentCancel();
    }

    public void setBgSelectListner(BGSelectListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts raised in the asynchronous callbacks, which run after onAttach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.stick_catego_lay, container, false);
        // Clears the host activity window's background drawable each time this fragment's view is
        // created.
        requireActivity().getWindow().setBackgroundDrawable(null);
        FindByIds();
        InitAction();
        return view;

    }

    /**
     * Callback through which backtrace tells the host that the user backed out of the sticker
     * picker.
     */
    public interface BGSelectListener {
        void onBGSelectFragmentCancel();

    }


}
