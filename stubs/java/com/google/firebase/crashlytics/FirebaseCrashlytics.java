// Stand-in for Firebase Crashlytics com.google.firebase.crashlytics.FirebaseCrashlytics: reports nothing.
package com.google.firebase.crashlytics;

/**
 * Lacks Firebase's recordException and log methods.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
