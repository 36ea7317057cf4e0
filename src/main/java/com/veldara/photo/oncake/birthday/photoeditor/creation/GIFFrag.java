/*
 * Shows the files saved under the app's GIFs folder in a grid. Each time the fragment resumes, it
 * rescans that folder into filePaths, toggles the empty-state text and sets a new
 * GIFCreationAdpater over the paths. Clicks go to GifItemClickListener, which is built with this
 * fragment.
 */
package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import photo.listeners.cake.GifItemClickListener;

import java.io.File;
import java.util.ArrayList;

public class GIFFrag extends Fragment {
    /**
     * Holds the raw listing of the last scan, mp4 entries included, so its indexes can differ from
     * those of filePaths when such files exist.
     */
    public static File[] listFile;

    public final ArrayList<String> filePaths = new ArrayList<>();
    public TextView no_cretion_txt;
    public GridView gridView;

    public void getFromSdcard() {
        String storagePath = Environment.getExternalStorageDirectory().toString();
        File file = new File(storagePath + "/DCIM/" + getResources().getString(R.string.app_name) + "/GIFs");
        try {
            // A missing folder leaves filePaths as the previous scan left it. If listFiles returns
            // null, the loop throws into the catch, and the list stays cleared.
            if (file.isDirectory()) {
                filePaths.clear();
                listFile = file.listFiles();
                for (File child : listFile) {
                    // Skips any path containing mp4 anywhere. So c.mp4 is left out, and so is a
                    // file named mp4party.gif.
                    if (!child.getPath().contains("mp4")) {
                        filePaths.add(child.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.photo_fragment, viewGroup, false);
        this.gridView = view.findViewById(R.id.image_gridd);
        no_cretion_txt = view.findViewById(R.id.no_cretion_txt);
        this.gridView.setOnItemClickListener(new GifItemClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getFromSdcard();
        // The empty-state text shows only while the list is empty.
        if(filePaths.size() == 0){
            no_cretion_txt.setVisibility(View.VISIBLE);
        } else {
            no_cretion_txt.setVisibility(View.GONE);
        }
        GIFCreationAdpater adapter = new GIFCreationAdpater(requireContext(), filePaths);
        gridView.setAdapter(adapter);

    }
}
