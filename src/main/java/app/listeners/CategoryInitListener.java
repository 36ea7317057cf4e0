/*
 * Mobile Ads initialization callback with an empty body. The status is dropped, so the caller gets
 * no readiness signal from it.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Ads initialization callback for NewMainActivity; does nothing.
public final class CategoryInitListener implements OnInitializationCompleteListener {
    /**
     * The class has no state, so this single instance can be shared.
     */
    public static final CategoryInitListener INSTANCE = new CategoryInitListener();

    public CategoryInitListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
