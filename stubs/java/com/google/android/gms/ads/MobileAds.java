// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Only posts completion, and nothing is initialised.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            NoAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
