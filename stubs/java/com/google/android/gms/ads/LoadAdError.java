// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.LoadAdError: the "no ad" answer.
package com.google.android.gms.ads;

public class LoadAdError {
    /** Code the ad service gives when it has no ad to serve. */
    public static final int NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
