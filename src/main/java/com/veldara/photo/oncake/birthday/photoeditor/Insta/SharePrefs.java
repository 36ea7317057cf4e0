/*
 * Each getInstance call makes a new wrapper, but every wrapper opens the same "insta_prefs" file
 * through the application context, so they all share the stored values. Reads fall back to "" and
 * false for absent keys. Writes use apply, so they show up in reads at once while the disk write
 * happens in the background.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram sign-in values: IsInstaLogin, user_id, session_id, csrf and Cookies.
 */
public class SharePrefs {
    private final SharedPreferences preferences;

    private SharePrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("insta_prefs", Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
