package com.veldara.photo.oncake.birthday.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.Signature;

import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as Android hosts it (robolectric.properties names it for every test): the installed package
 * has a signing certificate, and Retrofit, seeing Android's VM, answers on the main looper.
 */
public class TestApp extends MyApp {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }

    /** Runs the main looper until the condition holds (answers from the stand-in server), at most 15 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Makes the stand-in server fail the next count requests under path, optionally "path?key=value" for those with
     * that parameter (code 0 drops the connection, count 0 clears).
     */
    public static void stubFail(String path, int code, int count) {
        try (InputStream in = new URL("http://service.example/stub/fail?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8) + "&code=" + code + "&count=" + count).openStream()) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest dialog, once it is a shown "no internet / Retry" dialog other than the given one. */
    public static Dialog retryDialog(Dialog before) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.diloge_lay) != null);
        return ShadowDialog.getLatestDialog();
    }
}
