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
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A two-column grid of the status files in one folder under external storage, in the order its
 * comparator gives; each status tab names its folder, order, file types and adapter.
 */
public abstract class StatusFolderFragment extends Fragment {
    public RecyclerView rv_status;
    private final ArrayList<ModelStatus> arrayList = new ArrayList<>();
    private final String folder;
    private final Comparator order;

    StatusFolderFragment(String folder, Comparator order) {
        this.folder = folder;
        this.order = order;
    }

    /** The status type of a file by its name (0 picture, 1 video), or -1 to leave it out. */
    abstract int typeOf(String name);

    abstract RecyclerView.Adapter<?> adapterFor(ArrayList<ModelStatus> statuses);

    /**
     * Rebuilt on every resume, so files saved or deleted meanwhile show up.
     */
    @SuppressWarnings("unchecked")
    public void getdata() {
        arrayList.clear();
        File[] listFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), folder).listFiles();
        if (listFile != null) {
            Arrays.sort(listFile, order);
            for (File file : listFile) {
                int type = typeOf(file.getName());
                if (type >= 0) {
                    arrayList.add(new ModelStatus(file.getAbsolutePath(), type));
                }
            }
        }
        rv_status.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_status.setAdapter(adapterFor(arrayList));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_whatsapp_status, viewGroup, false);
        rv_status = view.findViewById(R.id.rv_status);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }
}
