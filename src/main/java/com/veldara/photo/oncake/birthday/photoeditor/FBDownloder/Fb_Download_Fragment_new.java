/*
 * Lists the files saved under Download/<app_name>/StatusSaver/Facebook_Saver in a two-column grid
 * and opens a swipeable preview dialog on the tapped one. getdata refills the strings list from
 * disk whenever the fragment resumes or is reported visible, and gives it to a new grid adapter.
 * That adapter reports taps back through InstaClick.onClick into SliderDialog. init, called from
 * onCreateView, must have set the views before getdata can use them.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import app.ui.listeners.NewestFirstComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Fb_Download_Fragment_new extends Fragment implements InstaClick {
    public RecyclerView rvfb;
    public TextView txtnodata;
    /**
     * Absolute paths in display order; the grid and slider adapters get this same list object, so
     * an index means the same file in both.
     */
    private final ArrayList<String> strings = new ArrayList();

    /**
     * position indexes the same strings list the grid shows, so the slider opens on the tapped
     * file. Does nothing when the list is empty.
     */
    public void SliderDialog(int position) {
        if (strings.size() != 0) {
            Dialog dialog;
            View view = getLayoutInflater().inflate(R.layout.image_slider_layout, null);
            ViewPager vp = view.findViewById(R.id.vp);
            IndefinitePagerIndicator recyclerview_pager_indicator = view.findViewById(R.id.recyclerview_pager_indicator);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setView(view);
            builder.setCancelable(true);
            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                // Showing a dialog on a finishing activity can throw, so show is skipped then; any
                // exception from show is only printed.
                if (!requireActivity().isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            vp.setAdapter(new PagerAdapetr_new(strings, getActivity(), getFragmentManager()));
            vp.setCurrentItem(position);
            // Detaches the indicator from any previous pager, binds it to this one and starts it on
            // the tapped page instead of the first one.
            recyclerview_pager_indicator.attachToViewPager(vp);
        }
    }

    private void init(View view) {
        rvfb = view.findViewById(R.id.rvfb);
        txtnodata = view.findViewById(R.id.txtnodata);
    }

    public void getdata() {
        try {
            strings.clear();
            // With app_name "Cake" this is <external
            // storage>/Download/Cake/StatusSaver/Facebook_Saver; when that is not a directory,
            // nothing below runs.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/" + getResources().getString(R.string.app_name) + "/StatusSaver/Facebook_Saver");
            if (file.isDirectory()) {
                File[] listFile = file.listFiles();
                // listFiles returns null on an I/O error, which makes sort throw; the catch below
                // swallows it and leaves the views as they were.
                Arrays.sort(listFile, NewestFirstComparator.instance);
                for (File file2 : listFile) {
                    strings.add(file2.getAbsolutePath());
                }
                if (strings.size() == 0) {
                    txtnodata.setVisibility(View.VISIBLE);
                } else {
                    txtnodata.setVisibility(View.GONE);
                }
                // A new layout manager and adapter are created on every refresh, so the grid
                // redraws from the list's current contents without notify calls.
                rvfb.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                rvfb.setAdapter(new Insta_Download_Adapter_new(getActivity(), strings, this));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(int position) {
        SliderDialog(position);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fb_download_fragment, viewGroup, false);
        requireActivity().getWindow().setBackgroundDrawable(null);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible reloads; hiding the page leaves the list as it was.
        if (isVisibleToUser) {
            getdata();
        }
    }
}
