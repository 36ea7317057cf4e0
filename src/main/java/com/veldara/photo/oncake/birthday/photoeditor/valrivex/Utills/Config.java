package com.veldara.photo.oncake.birthday.photoeditor.valrivex.Utills;

import android.content.Context;

public class Config {
    /**
     * The action counter the adaptors store under "ALL" in "PREFRENCE"; empty until the first
     * save or share.
     */
    public static String getALLState(Context context) {
        return context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).getString("ALL", "");
    }
}
