package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.content.Context;

import java.util.ArrayList;

/**
 * Thumbnails of the saved Cake files, drawn as CardAdpater draws cards.
 */
public class CakeAdpater extends CardAdpater {
    public CakeAdpater(Context context, ArrayList<String> filePaths) {
        super(context, filePaths);
    }
}
