/*
 * Tests the Instagram saver on SDK 35. Covered are link downloads into Utils' folder, sign-in
 * through a WebView whose cookies go into SharePrefs, the stories tray, the saved-files tab, the
 * media viewer, and the failure and lifecycle cases of DownloadFileAsync. Downloads finish on
 * other threads, so tests poll for a toast with waitFor, which also idles the main looper. Sign-in
 * state lives only in SharePrefs, so login() creates a session by writing its keys.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InstagramTest {
    /**
     * Set by startMain or directly by a test; view() reads from it.
     */
    private Activity main;

    @Before
    public void clean() {
        // Utils keeps the first test's storage folder for the whole run; every test uses that one.
        ShadowEnvironment.setExternalStorageDirectory(Utils.RootDirectoryInstaShow.toPath().getParent().getParent().getParent().getParent());
        // Creating the folder first matters: listFiles on a missing folder returns null, and the
        // loop would throw.
        Utils.createFileFolder();
        for (File f : Utils.RootDirectoryInstaShow.listFiles()) f.delete();
    }

    static void waitFor(BooleanSupplier ok) throws InterruptedException {
        // At most 400 rounds of 50 ms, about 20 seconds. A real sleep is needed so background
        // threads can progress between looper idles.
        for (int i = 0; i < 400 && !ok.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Checks once more after the loop so a timeout fails with this message.
        assertTrue("timed out", ok.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private Activity startMain() {
        main = Robolectric.buildActivity(Main_instagram_Activity.class).setup().get();
        // Runs work posted during resume before the test touches the screen.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private String[] saved() {
        String[] names = Utils.RootDirectoryInstaShow.list();
        // File.list gives no set order, so names are sorted before exact comparison.
        Arrays.sort(names);
        return names;
    }

    private void download(String link) throws InterruptedException {
        // Resetting first makes the wait end on this click's toast, not an earlier one.
        ShadowToast.reset();
        Instagram_main_fragment.et_text.setText(link);
        view(R.id.login_btn1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private void login() {
        SharePrefs prefs = SharePrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("IsInstaLogin", true);
        prefs.putString("user_id", "1234");
        // The session id is stored as URL-encoded, matching how sign-in stores the cookie value.
        prefs.putString("session_id", "1234%3Aabc");
    }

    @Test
    public void postByLinkDownloadsImageVideoAndSidecar() throws Exception {
        startMain();
        // A link with a query string is accepted. The name is the shortcode, the item number 1 and
        // a _1080 suffix.
        download("https://www.instagram.com/p/CakeImage01/?utm_source=ig_web_copy_link");
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"CakeImage01_1_1080.jpg"}, saved());
        assertEquals(new File(Utils.RootDirectoryInsta, "CakeImage01_1_1080.jpg").getPath(), Utils.imgpath);
        // A successful download empties the link field.
        assertEquals("", Instagram_main_fragment.et_text.getText().toString());
        // Idling one second lets the completion notification with id 150 be posted.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.app.Notification done = shadowOf((android.app.NotificationManager) main.getSystemService(Activity.NOTIFICATION_SERVICE)).getNotification(150);
        assertEquals("Downloaded", done.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Done", done.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

        // Tapping the preview opens the full image, and its close button finishes it.
        view(R.id.imginsta).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImage_Activity.class.getName(), full.getComponent().getClassName());
        FullImage_Activity fullImage = Robolectric.buildActivity(FullImage_Activity.class, full).setup().get();
        fullImage.findViewById(R.id.closeimg).performClick();
        assertTrue(fullImage.isFinishing());

        download("https://www.instagram.com/reel/CakeVideo01/");
        // Video items get no _1080 suffix: shortcode, item number, .mp4.
        assertTrue(new File(Utils.RootDirectoryInsta, "CakeVideo01_1.mp4").length() > 0);

        download("https://www.instagram.com/p/CakeSlides1/");
        // Waiting for the third toast since the reset ensures every item of this multi-item post
        // is written before the folder is listed.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        // Items 1 and 3 of the post are images and item 2 is a video. The sorted list holds all
        // five files saved in this test.
        assertArrayEquals(new String[]{"CakeImage01_1_1080.jpg", "CakeSlides1_1_1080.jpg", "CakeSlides1_2.mp4",
                "CakeSlides1_3_1080.jpg", "CakeVideo01_1.mp4"}, saved());

        download("https://www.instagram.com/p/CakeImage01/");
        // The same shortcode, even without the query string, is matched to the existing file by
        // name.
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongLinksShowTheirMessage() throws Exception {
        startMain();
        String url = main.getString(R.string.enter_url), valid = main.getString(R.string.enter_valid_url);
        // Each pair is an input and its expected toast. A link on another host counts as invalid.
        for (String[] c : new String[][]{{"", url}, {"not a link", valid}, {"https://www.example.com/p/CakeImage01/", valid}}) {
            Instagram_main_fragment.et_text.setText(c[0]);
            view(R.id.login_btn1).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        download("https://www.instagram.com/p/NoSuchPost/");
        // A post the server does not know is reported as private, and nothing is saved.
        assertEquals("Account is Private !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);
    }

    @Test
    public void signInStoresCookiesAndReturnsOk() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        // The WebView first loads the sign-in page.
        assertEquals(LoginActivity.LOGIN_URL, shadowOf(login.webView).getLastLoadedUrl());
        CookieManager cm = CookieManager.getInstance();
        cm.setCookie("https://www.instagram.com/", "csrftoken=tok1");
        cm.setCookie("https://www.instagram.com/", "sessionid=555%3Axyz");
        cm.setCookie("https://www.instagram.com/", "ds_user_id=555");
        // Finishing the home page with these cookies set ends sign-in with RESULT_OK. It copies
        // sessionid, ds_user_id and csrftoken into session_id, user_id and csrf.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharePrefs prefs = SharePrefs.getInstance(login);
        assertTrue(prefs.getBoolean("IsInstaLogin"));
        assertEquals("555%3Axyz", prefs.getString("session_id"));
        assertEquals("555", prefs.getString("user_id"));
        assertEquals("tok1", prefs.getString("csrf"));
    }

    private static View row(RecyclerView rv, int pos) {
        // An exact width of 1080 and a height of up to 4000 let enough rows bind. Without layout
        // the holder lookup returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private String loginText() {
        return ((TextView) view(R.id.loginornot)).getText().toString();
    }

    @Test
    public void signInThenStoriesTray() throws Exception {
        startMain();
        // The signed-out label shows before any sign-in.
        assertEquals("Login to view story", loginText());
        view(R.id.RLLoginInstagram).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=555%3Axyz");
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=555");
        // No csrftoken cookie is set here, and sign-in still succeeds.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        // Hands the sign-in result back to the main screen, as the system would.
        shadowOf(main).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("Logout From Instagram", loginText());
        RecyclerView users = view(R.id.RVUserList);
        // Three users in the tray, the first being "Anna Bakes", and the loading bar hidden once
        // they arrive.
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 3);
        assertEquals("Anna Bakes", ((TextView) row(users, 0).findViewById(R.id.real_name)).getText().toString());
        assertEquals(View.GONE, view(R.id.pr_loading_bar).getVisibility());
    }

    @Test
    public void userStoriesOpenDownloadShareDeleteThenLogout() throws Exception {
        // Writing the session before start makes the tray load at once.
        login();
        startMain();
        RecyclerView users = view(R.id.RVUserList), stories = view(R.id.RVStories);
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 3);
        row(users, 0).performClick();
        // The first user has two stories: an image with a download button and a video with a play
        // icon.
        waitFor(() -> stories.getAdapter() != null && stories.getAdapter().getItemCount() == 2);
        View image = row(stories, 0);
        assertEquals(View.VISIBLE, image.findViewById(R.id.tv_download).getVisibility());
        assertEquals(View.VISIBLE, row(stories, 1).findViewById(R.id.iv_play).getVisibility());
        image.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The viewer gets the remote URI as "VIDEO", and 1 as "imgvid" for this image.
        assertEquals(Uri.parse("https://scontent.cdninstagram.com/media/story_1001_1.jpg"), open.getParcelableExtra("VIDEO"));
        assertEquals(1, open.getIntExtra("imgvid", 0));

        ShadowToast.reset();
        image.findViewById(R.id.tv_download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        File story = new File(Utils.RootDirectoryInsta, "story_100101_1001.png");
        // The story saves under this fixed name in the Insta folder.
        assertTrue(story.length() > 0);
        assertEquals(View.VISIBLE, image.findViewById(R.id.llshare).getVisibility());
        image.findViewById(R.id.shareinsta).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Share appears only after the download and passes a URI from the ".fileprovider"
        // authority.
        assertEquals(main.getPackageName() + ".fileprovider", shared.getAuthority());
        image.findViewById(R.id.deleteinsta).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(story.exists());
        assertEquals(main.getString(R.string.photo_delete), ShadowToast.getTextOfLatestToast());

        view(R.id.RLLoginInstagram).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // While signed in, the top button asks to log out. Confirming clears the session and hides
        // both lists.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Login to view story", loginText());
        assertFalse(SharePrefs.getInstance(main).getBoolean("IsInstaLogin"));
        assertEquals("", SharePrefs.getInstance(main).getString("session_id"));
        assertEquals(View.GONE, users.getVisibility());
        assertEquals(View.GONE, stories.getVisibility());
        assertEquals(main.getString(R.string.view_stories), ((TextView) view(R.id.tvViewStories)).getText().toString());

        // signing in again in the same screen shows the stories grid again
        login();
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        // Request code 100 and the "key" extra make the fragment reload the tray for the session
        // written just before.
        home.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("key", "x"));
        waitFor(() -> users.getVisibility() == View.VISIBLE);
        row(users, 1).performClick();
        // The second user has a single story.
        waitFor(() -> stories.getVisibility() == View.VISIBLE && stories.getAdapter().getItemCount() == 1);
    }

    @Test
    public void savedFilesListOpenAndShare() throws Exception {
        File older = new File(Utils.RootDirectoryInsta, "a_1080.jpg"), newer = new File(Utils.RootDirectoryInsta, "b.mp4");
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{2});
        Files.write(new File(Utils.RootDirectoryInsta, "notes.txt").toPath(), new byte[]{3});
        older.setLastModified(1000000000000L);
        // The newer file gets the later modification time. The list is newest first, and notes.txt
        // is left out, so two rows remain with b.mp4 at row 0.
        newer.setLastModified(1600000000000L);
        startMain();
        ((androidx.viewpager.widget.ViewPager) view(R.id.instavp)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView list = view(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.txtnodata).getVisibility());
        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse(newer.getAbsolutePath()), open.getParcelableExtra("VIDEO"));

        ShowInstaCreationActivity show = Robolectric.buildActivity(ShowInstaCreationActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, show.videoView.getVisibility());
        assertEquals(View.VISIBLE, show.share.getVisibility());
        // For a local video the player and share show and download is hidden.
        assertEquals(View.GONE, show.download.getVisibility());
        show.share.performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // Saved files share through ".provider", unlike the story rows' ".fileprovider".
        assertEquals(show.getPackageName() + ".provider", shared.getAuthority());
        // A second share gives the same URI.
        show.share.performClick();
        chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        show.findViewById(R.id.btnBackFinal).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void howToSliderClosesFromItsLastPage() {
        startMain();
        view(R.id.imInfo).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Insta_Slider_Activity slider = Robolectric.buildActivity(Insta_Slider_Activity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) slider.imageSlider.getChildAt(0);
        // The how-to slider has four pages.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        View close = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the last page shows its close text, so the loop keeps the visible one.
            View v = pager.getChildAt(i).findViewById(R.id.tv_auto_image_slider);
            if (v.getVisibility() == View.VISIBLE) close = v;
        }
        close.performClick();
        assertTrue(slider.isFinishing());
    }

    @Test
    public void remoteStoryDownloadsAndFailedDownloadsSayFailed() throws Exception {
        Intent intent = new Intent().putExtra("VIDEO", Uri.parse("https://scontent.cdninstagram.com/media/story_1003_1.jpg"))
                .putExtra("name", "7").putExtra("imgvid", 1);
        ShowInstaCreationActivity show = Robolectric.buildActivity(ShowInstaCreationActivity.class, intent).setup().get();
        // Share is hidden until the download succeeds, then shown.
        assertEquals(View.GONE, show.share.getVisibility());
        show.download.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Utils.RootDirectoryInsta, "story_7.png").length() > 0);
        assertEquals(View.VISIBLE, show.share.getVisibility());

        ShadowToast.reset();
        // An address the server cannot serve ends in the failure toast.
        intent.putExtra("VIDEO", Uri.parse("https://scontent.cdninstagram.com/media/gone.bin"));
        show = Robolectric.buildActivity(ShowInstaCreationActivity.class, intent).setup().get();
        show.download.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());

        startMain();
        ShadowToast.reset();
        Instagram_main_fragment home = (Instagram_main_fragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        // The task takes the address, the folder and the file name, in that order.
        home.new DownloadFileAsync().execute("https://scontent.cdninstagram.com/media/gone.bin", Utils.RootDirectoryInsta, "gone.bin");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // A failed download leaves Utils.imgpath not pointing at the file.
        assertTrue(Utils.imgpath == null || !Utils.imgpath.endsWith("gone.bin"));
    }

    @Test
    public void postAnswerWithoutMediaClosesTheProgressDialog() throws Exception {
        startMain();
        // The post page is stubbed so its answer carries no media fields.
        TestApp.stubFail("/p/NoMediaFields/", 200, 1);
        download("https://www.instagram.com/p/NoMediaFields/");
        assertEquals("Account is Private !", ShadowToast.getTextOfLatestToast());
        // The private-account toast follows, and the progress dialog is closed rather than left
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void droppedDownloadLeavesNoFileBehind() throws Exception {
        startMain();
        Instagram_main_fragment home = (Instagram_main_fragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        // Port 0 takes any free port. The server accepts one connection on loopback only.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    // the first part of the file, then the connection drops
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n7\r\npartial\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                }
            }).start();
            ShadowToast.reset();
            home.new DownloadFileAsync().execute("http://127.0.0.1:" + server.getLocalPort() + "/cut.jpg", Utils.RootDirectoryInsta, "cut.jpg");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        }
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // The partial file is not left in the folder.
        assertEquals(0, saved().length);
    }

    @Test
    public void leavingDuringADownloadStillFinishesIt() throws Exception {
        ActivityController<Main_instagram_Activity> c = Robolectric.buildActivity(Main_instagram_Activity.class).setup();
        main = c.get();
        // the clipboard check that follows a resume runs before the screen is left
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Instagram_main_fragment home = (Instagram_main_fragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        home.new DownloadFileAsync().execute("https://scontent.cdninstagram.com/media/story_1003_2.jpg", Utils.RootDirectoryInsta, "left.jpg");
        // The activity is destroyed while the task runs. The task still sets its title, posts
        // notification 150 and writes the file.
        c.pause().stop().destroy();
        waitFor(() -> "Downloaded".equals(home.contentTitle));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.app.Notification done = shadowOf((android.app.NotificationManager) main.getSystemService(Activity.NOTIFICATION_SERVICE)).getNotification(150);
        assertEquals("Downloaded", done.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertTrue(new File(Utils.RootDirectoryInsta, "left.jpg").length() > 0);
    }

    @Test
    public void clientKeepsAnswersItCannotParseAndReportsTimeouts() throws Exception {
        // Building the client fills the static retrofit field that reflection reads below.
        RestClient.getInstance(null);
        Field field = RestClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(null)).callFactory();
        try (Response page = client.newCall(new Request.Builder().url("https://www.instagram.com/accounts/login/").build()).execute()) {
            // The client returns the sign-in page, and its body contains a form.
            assertTrue(page.body().string().contains("<form"));
        }
        // A chain whose proceed throws a timeout and whose other calls return a plain request.
        Interceptor.Chain timesOut = (Interceptor.Chain) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Interceptor.Chain.class}, (proxy, m, args) -> {
            if (m.getName().equals("proceed")) throw new SocketTimeoutException("timeout");
            return new Request.Builder().url("https://www.instagram.com/").build();
        });
        // The first interceptor passes the timeout on to the caller instead of absorbing it.
        assertThrows(SocketTimeoutException.class, () -> client.interceptors().get(0).intercept(timesOut));
    }

    @Test
    public void topBarOpensInstagramAndBackClearsTheLink() {
        startMain();
        view(R.id.LLOpenInstagram).performClick();
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        // The open button starts a VIEW intent for the app's android-app URI.
        assertEquals(Uri.parse("android-app://com.instagram.android"), app.getData());
        Instagram_main_fragment.et_text.setText("https://www.instagram.com/p/x/");
        // Back empties the static link field and finishes the screen.
        view(R.id.imBack).performClick();
        assertEquals("", Instagram_main_fragment.et_text.getText().toString());
        assertTrue(main.isFinishing());
    }
}
