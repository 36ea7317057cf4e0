package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InstagramTest {
    private Activity main;

    @Before
    public void clean() {
        Utils.createFileFolder();
        for (File f : Utils.RootDirectoryInstaShow.listFiles()) f.delete();
    }

    static void waitFor(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 400 && !ok.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", ok.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private Activity startMain() {
        main = Robolectric.buildActivity(Main_instagram_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private String[] saved() {
        String[] names = Utils.RootDirectoryInstaShow.list();
        Arrays.sort(names);
        return names;
    }

    private void download(String link) throws InterruptedException {
        ShadowToast.reset();
        Instagram_main_fragment.et_text.setText(link);
        view(R.id.login_btn1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private void login() {
        SharePrefs prefs = SharePrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("IsInstaLogin", true);
        prefs.putString("user_id", "1234");
        prefs.putString("session_id", "1234%3Aabc");
    }

    @Test
    public void postByLinkDownloadsImageVideoAndSidecar() throws Exception {
        startMain();
        download("https://www.instagram.com/p/CakeImage01/?utm_source=ig_web_copy_link");
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"CakeImage01_1_1080.jpg"}, saved());
        assertEquals(new File(Utils.RootDirectoryInsta, "CakeImage01_1_1080.jpg").getPath(), Utils.imgpath);
        assertEquals("", Instagram_main_fragment.et_text.getText().toString());

        download("https://www.instagram.com/reel/CakeVideo01/");
        assertTrue(new File(Utils.RootDirectoryInsta, "CakeVideo01_1.mp4").length() > 0);

        download("https://www.instagram.com/p/CakeSlides1/");
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertArrayEquals(new String[]{"CakeImage01_1_1080.jpg", "CakeSlides1_1_1080.jpg", "CakeSlides1_2.mp4",
                "CakeSlides1_3_1080.jpg", "CakeVideo01_1.mp4"}, saved());

        download("https://www.instagram.com/p/CakeImage01/");
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongLinksShowTheirMessage() throws Exception {
        startMain();
        for (String[] c : new String[][]{{"", "Enter URL"}, {"not a link", "Enter valid URL"},
                {"https://www.example.com/p/CakeImage01/", "Enter valid URL"}}) {
            Instagram_main_fragment.et_text.setText(c[0]);
            view(R.id.login_btn1).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        download("https://www.instagram.com/p/NoSuchPost/");
        assertEquals("Account is Private !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);
    }

    @Test
    public void signInStoresCookiesAndReturnsOk() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        assertEquals(LoginActivity.LOGIN_URL, shadowOf(login.webView).getLastLoadedUrl());
        CookieManager cm = CookieManager.getInstance();
        cm.setCookie("https://www.instagram.com/", "csrftoken=tok1");
        cm.setCookie("https://www.instagram.com/", "sessionid=555%3Axyz");
        cm.setCookie("https://www.instagram.com/", "ds_user_id=555");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharePrefs prefs = SharePrefs.getInstance(login);
        assertTrue(prefs.getBoolean("IsInstaLogin"));
        assertEquals("555%3Axyz", prefs.getString("session_id"));
        assertEquals("555", prefs.getString("user_id"));
        assertEquals("tok1", prefs.getString("csrf"));
    }
}
