/*
 * Lists every file in the folder the download button saves to, newest first, in rows that can also
 * share and delete.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppSavedStatusesAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

import app.valrivex.sort.StatusNewestFirstComparator;

import java.util.ArrayList;

/**
 * Statuses saved by the download button (WhatsAppStatusesDir/Media/WhatsApp), newest first.
 */
public class WhatsAppSaveStatuses extends StatusFolderFragment {
    public WhatsAppSaveStatuses() {
        super("WhatsAppStatusesDir/Media/WhatsApp", StatusNewestFirstComparator.NEWEST_FIRST);
    }

    @Override
    int typeOf(String name) {
        // No file is left out: names ending in ".mp4" are videos (1), and every other name,
        // including non-image files, counts as a picture (0).
        return name.endsWith(".mp4") ? 1 : 0;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(ArrayList<ModelStatus> statuses) {
        return new WhatsAppSavedStatusesAdaptor(getActivity(), statuses);
    }
}
