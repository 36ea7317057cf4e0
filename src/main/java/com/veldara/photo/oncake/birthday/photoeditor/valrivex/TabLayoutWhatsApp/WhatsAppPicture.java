package com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppPictureAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

import app.valrivex.sort.PictureNewestFirstComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picture statuses (.jpg) that WhatsApp leaves in WhatsApp/Media/.Statuses, newest first.
 */
public class WhatsAppPicture extends Fragment {
    public RecyclerView rv_status;
    private final ArrayList<ModelStatus> arrayList = new ArrayList<>();

    /**
     * Rebuilt on every resume, so files saved or deleted meanwhile show up.
     */
    public void getdata() {
        arrayList.clear();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "WhatsApp/Media/.Statuses");
        File[] listFile = file.listFiles();
        if (listFile != null) {
            Arrays.sort(listFile, PictureNewestFirstComparator.NEWEST_FIRST);
            for (File file2 : listFile) {
                if (file2.getName().endsWith(".jpg")) {
                    arrayList.add(new ModelStatus(file2.getAbsolutePath(), 0));
                }
            }
        }
        rv_status.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_status.setAdapter(new WhatsAppPictureAdaptor(getActivity(), arrayList));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_whatsapp_status, viewGroup, false);
        rv_status = inflate.findViewById(R.id.rv_status);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }

    public static final boolean $assertionsOff = false;
}
