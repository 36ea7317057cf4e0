/*
 * Receives the Mobile Ads SDK's initialization-complete callback and throws the status away, so
 * the splash screen never waits on or reacts to it.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Ads initialization callback for SplashActivity; does nothing.
public final class AdsInitSplashListener implements OnInitializationCompleteListener {
    /**
     * The class has no fields, so one shared instance can serve every registration.
     */
    public static final AdsInitSplashListener INSTANCE = new AdsInitSplashListener();

    public AdsInitSplashListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // no-op
    }
}
