/*
 * Lists only the .jpg files from the WhatsApp status folder, newest first, in the shared
 * two-column grid, using the picture adaptor.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppPictureAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

import app.valrivex.sort.PictureNewestFirstComparator;

import java.util.ArrayList;

/**
 * Picture statuses (.jpg) that WhatsApp leaves in WhatsApp/Media/.Statuses, newest first.
 */
public class WhatsAppPicture extends StatusFolderFragment {
    public WhatsAppPicture() {
        super("WhatsApp/Media/.Statuses", PictureNewestFirstComparator.NEWEST_FIRST);
    }

    @Override
    int typeOf(String name) {
        // The check is case-sensitive: "a.jpg" becomes a picture (0), while "a.JPG" or "a.png" is
        // left out (-1).
        return name.endsWith(".jpg") ? 0 : -1;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(ArrayList<ModelStatus> statuses) {
        return new WhatsAppPictureAdaptor(getActivity(), statuses);
    }
}
