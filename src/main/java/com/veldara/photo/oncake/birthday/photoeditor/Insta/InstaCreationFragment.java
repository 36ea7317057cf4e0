/*
 * Lists saved media from the folder named by Utils.RootDirectoryInsta in a two-column staggered
 * grid. getData rebuilds the path list from disk, toggles the empty-state text and attaches a
 * fresh InstaDownloadedStatusAdapter. onResume and setUserVisibleHint both call getData, so the
 * grid is rebuilt each time the page resumes or becomes visible. onCreateView must run first,
 * because getData uses the views it looks up.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.FileNewestFirstComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class InstaCreationFragment extends Fragment {
    public ArrayList<String> statusModelArrayList;
    public RecyclerView rv_fileList;
    public ArrayList<String> multiselectlist;



    public TextView txtnodata;
    public InstaCreationFragment() {
    }


    /**
     * Creates new lists on every call, so any selection held in multiselectlist is dropped on each
     * refresh. The adapter receives these same list objects.
     */
    private void getData() {
        statusModelArrayList = new ArrayList<>();
        multiselectlist = new ArrayList<>();
        if (statusModelArrayList != null)
            statusModelArrayList.clear();
        // listFiles returns null when the folder is missing, which lists as an empty folder.
        File[] files = new File(Utils.RootDirectoryInsta).listFiles();
        if (files == null) files = new File[0];
        // Sorts the whole listing with FileNewestFirstComparator before filtering, so the grid
        // keeps that order.
        Arrays.sort(files, FileNewestFirstComparator.instance);


        for (int i = 0; i < files.length; i++) {
                // A file passes if its full path contains ".mp4", ".jpg" or ".png" anywhere. The
                // match is case-sensitive, so "a.JPG" is left out.
                if (files[i].toString().contains(".mp4") || files[i].toString().contains(".jpg") || files[i].toString().contains(".png")) {
                    statusModelArrayList.add(files[i].getAbsolutePath());
                }

        }

        // A missing folder, an empty folder and a folder with no matching files all show
        // txtnodata.
        if (statusModelArrayList.size() == 0)
            txtnodata.setVisibility(View.VISIBLE);
        else
            txtnodata.setVisibility(View.GONE);

        // Two columns stacked vertically. A new layout manager and adapter are set on each refresh
        // instead of updating the old adapter.
        final RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_fileList.setLayoutManager(layoutManager);
        // Passes true as the adapter's saved flag, together with the fresh selection list.
        InstaDownloadedStatusAdapter downloadedStatusAdapter = new InstaDownloadedStatusAdapter(getActivity(), statusModelArrayList, true, multiselectlist);
        rv_fileList.setAdapter(downloadedStatusAdapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_insta_creation, container, false);
        requireActivity().getWindow().setBackgroundDrawable(null);
        rv_fileList = view.findViewById(R.id.recyclerView);
        txtnodata = view.findViewById(R.id.txtnodata);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The catch covers a call made before onCreateView, when rv_fileList and txtnodata are
        // still null. In that case the stack trace is printed and the grid is left unchanged.
        try {
            getData();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page turns visible, with the same null guard, since the pager
        // can call this before the views exist.
        if (isVisibleToUser) {
            try {
                getData();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

}
