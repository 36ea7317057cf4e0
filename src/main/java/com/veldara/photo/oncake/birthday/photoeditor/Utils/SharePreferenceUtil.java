package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.content.Context;

import java.io.File;

public class SharePreferenceUtil {

    /**
     * The image saved last, shared from Saveshare_ImageActivity.
     */
    public static File file;

    /**
     * Stored as "orientation" in "mypref3", the flag Saveshare_ImageActivity reads before showing
     * the rate dialog.
     */
    public static void setRated(Context context, boolean rated) {
        context.getSharedPreferences("mypref3", Context.MODE_PRIVATE).edit().putBoolean("orientation", rated).apply();
    }
}
