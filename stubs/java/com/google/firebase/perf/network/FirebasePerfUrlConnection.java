// Stand-in for Firebase Performance com.google.firebase.perf.network.FirebasePerfUrlConnection:
// measures nothing and hands back the caller's own URLConnection, which then works as usual.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
