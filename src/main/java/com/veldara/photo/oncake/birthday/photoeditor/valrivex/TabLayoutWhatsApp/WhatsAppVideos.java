/*
 * Lists only the .mp4 files from the WhatsApp status folder, newest first, in the shared grid.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppPictureAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

import app.valrivex.sort.VideoNewestFirstComparator;

import java.util.ArrayList;

/**
 * Video statuses (.mp4) that WhatsApp leaves in WhatsApp/Media/.Statuses, newest first.
 */
public class WhatsAppVideos extends StatusFolderFragment {
    public WhatsAppVideos() {
        super("WhatsApp/Media/.Statuses", VideoNewestFirstComparator.NEWEST_FIRST);
    }

    @Override
    int typeOf(String name) {
        // Case-sensitive, so "a.MP4" is left out.
        return name.endsWith(".mp4") ? 1 : -1;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(ArrayList<ModelStatus> statuses) {
        // Videos use the picture adaptor too, with type 1 marking each entry as a video.
        return new WhatsAppPictureAdaptor(getActivity(), statuses);
    }
}
