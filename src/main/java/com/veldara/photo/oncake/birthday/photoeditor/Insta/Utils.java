/*
 * Holds storage paths and small helpers shared by the saver screens. The root directory constants
 * are built once, when the class first loads, from external storage, a Download folder and the app
 * name read through MyApp.getContext(), so that context must be ready before any member of Utils
 * is touched. Static helpers create the folders, test strings, show centered toasts and open
 * another app; isNetworkAvailable is an instance method that needs the context set by the
 * constructor.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;

import java.io.File;

public class Utils {
    /**
     * Static, so each constructor call overwrites it for every instance; isNetworkAvailable throws
     * a NullPointerException if no Utils was ever constructed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    public static boolean checkfb = false;
    public static String path, imgpath;


    public Utils(Context con) {
        context = con;
    }

    public static final String RootDirectoryFacebook = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + MyApp.getContext().getResources().getString(R.string.app_name) + "/StatusSaver/Facebook_Saver/";
    /**
     * Unlike RootDirectoryFacebook this concatenates the File itself, whose toString is its path;
     * both strings end in a slash so callers append file names directly.
     */
    public static final String RootDirectoryInsta = Environment.getExternalStorageDirectory() + "/Download/" + MyApp.getContext().getResources().getString(R.string.app_name) + "/StatusSaver/Insta_Saver/";

    /**
     * The same folders without the trailing slash, as File objects for existence checks and
     * mkdirs.
     */
    public static final File RootDirectoryFacebookShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + MyApp.getContext().getResources().getString(R.string.app_name) + "/StatusSaver/Facebook_Saver");
    public static final File RootDirectoryInstaShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + MyApp.getContext().getResources().getString(R.string.app_name) + "/StatusSaver/Insta_Saver");
    public static final File RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + MyApp.getContext().getResources().getString(R.string.app_name) + "/StatusSaver/Whatsapp_Saver");

    public static void OpenApp(Context ctx, String packageName) {
        try {
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse("android-app://".concat(packageName)));
            ctx.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
            setToast(ctx, "App not found");
        }
    }

    /**
     * mkdirs also creates missing parent folders; its result is ignored and any exception is only
     * logged.
     */
    public static void createFileFolder() {
        try {
            if (!RootDirectoryFacebookShow.exists()) {
                RootDirectoryFacebookShow.mkdirs();
            }
            if (!RootDirectoryInstaShow.exists()) {
                RootDirectoryInstaShow.mkdirs();
            }
            if (!RootDirectoryWhatsappShow.exists()) {
                RootDirectoryWhatsappShow.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNullOrEmpty(String str) {
        // Also treats the literal text null and 0 as empty, ignoring case: NULL and 0 return true,
        // 00 returns false.
        return str == null || str.length() == 0 || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("0");
    }

    public static void setToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
