// Part of the Google Mobile Ads (AdMob) stand-in: every load answers "no ad" on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAds {
    private NoAds() {
    }

    public static LoadAdError error() {
        return new LoadAdError(LoadAdError.NO_FILL, "No ad to show.");
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
