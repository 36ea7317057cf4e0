/*
 * Reports whether an active network exists and is connected. When there is no active network,
 * getActiveNetworkInfo returns null and the result is false.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ChackInternet {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
