// Stand-in for the OneSignal push SDK com.onesignal.OneSignal: no push service, calls do nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private OneSignal() {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
