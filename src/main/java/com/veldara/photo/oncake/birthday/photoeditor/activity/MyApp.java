/*
 * Keeps the application context in a static field for getContext, installs MultiDex, initializes
 * PRDownloader, and fills Frame_AUTH_KEY from a digest of the app's signing certificate. Until
 * onCreate runs, getContext returns null and Frame_AUTH_KEY is the empty string.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import androidx.multidex.MultiDex;

import com.downloader.PRDownloader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyApp extends Application {
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    public static String Frame_AUTH_KEY = "";

    public static synchronized Context getContext() {
        return mContext;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // The field ends up holding the application context, which replaces the Application
        // instance stored one line above.
        mContext = getApplicationContext();
        MultiDex.install(this);
        PRDownloader.initialize(getApplicationContext());

        try {
            // Each signing certificate is hashed in turn and each pass overwrites Frame_AUTH_KEY,
            // so the key comes from the last signature in the array.
            PackageInfo info = getPackageManager().getPackageInfo("com.veldara.photo.oncake.birthday.photoeditor", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                String encoded = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                // The "SHA" digest gives 20 bytes, which Base64 with NO_WRAP turns into 28
                // characters with one trailing '='. Removing '+', '/' and '=' leaves at most 27
                // alphanumeric characters.
                String HASH_KEY = encoded.replaceAll("[^a-zA-Z0-9]", "");


                Frame_AUTH_KEY = HASH_KEY;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (NoSuchAlgorithmException ignored) {
        }


    }

}
