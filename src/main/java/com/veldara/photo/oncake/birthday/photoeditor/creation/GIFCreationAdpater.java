package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Thumbnails of the saved GIF files, drawn as CardAdpater draws cards.
 */
public class GIFCreationAdpater extends CardAdpater {
    public GIFCreationAdpater(Context context, ArrayList<String> filePaths) {
        super(context, filePaths);
    }
}
