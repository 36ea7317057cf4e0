/*
 * Exercises the home screen, and the screens it opens, under Robolectric against server answers
 * shaped through TestApp. Most tests build the home activity and wait in loaded until its three
 * lists reach their served row counts. They then click a view and read the next intent the
 * activity started to learn where it went. Buttons behind the storage permission go through
 * throughDexter, which runs Dexter's permission screen when one is started and keeps it in the
 * static dexter field for the test that answers the request by hand. Time-driven behaviour such as
 * the splash handover, drawer slide and back dialog is advanced with ShadowLooper.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.veldara.photo.oncake.birthday.photoeditor.FBDownloder.Main_Facebook_Activity;
import com.veldara.photo.oncake.birthday.photoeditor.GIF.GIFActivity;
import com.veldara.photo.oncake.birthday.photoeditor.Insta.Main_instagram_Activity;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.TestApp;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.RateDialog;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.QuoteTabActivty;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardTabActivity;
import com.veldara.photo.oncake.birthday.photoeditor.creation.CreationTabActivity;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.WAStatusActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns 0 while the list has no adapter yet. Polling can then start before the server answer
     * has set an adapter, instead of failing on null.
     */
    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static NewMainActivity loaded(NewMainActivity home) {
        // Waits for three categories, ten inner rows and ten cards. All three counts must hold at
        // once, so a partly loaded screen keeps the loop idling.
        TestApp.idleUntil(() -> rows(home, R.id.category_recycler) == 3 && rows(home, R.id.inner_recycler) == 10 && rows(home, R.id.card_recycler) == 10);
        return home;
    }

    private static NewMainActivity home() {
        return loaded(Robolectric.buildActivity(NewMainActivity.class).setup().get());
    }

    /**
     * Clicks a view and returns the class of the activity it started. If the click started
     * nothing, getNextStartedActivity gives null and the call throws rather than returning a wrong
     * name.
     */
    private static String started(Activity from, int click) {
        from.findViewById(click).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks a button behind the storage permission; where Dexter asks, its screen answers as Android's does. */
    private static Intent throughDexter(NewMainActivity home, int click) {
        home.findViewById(click).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // A null intent, or any target other than Dexter, is handed back unchanged, so callers see
        // the direct start when no permission screen was opened.
        if (next == null || !DexterActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        // Building the Dexter screen from its intent lets it make its request. Idling the main
        // looper then delivers the outcome, so the home screen can start its real target, which is
        // read next.
        dexter = Robolectric.buildActivity(DexterActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Holds the most recent Dexter screen so a test can reply to its permission request itself. It
     * is static and only ever overwritten.
     */
    private static DexterActivity dexter;

    /** The drawer slides frame by frame. */
    private static void slide(Activity a) {
        // Each of the 20 rounds advances the looper by 50 ms, one second in all. Each round then
        // draws the decor view into an off-screen 720 by 1280 canvas, giving the drawer's slide a
        // frame to advance on.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().draw(frame);
        }
    }

    @Test
    public void splashHandsOverToTheHomeScreenFedByTheServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Running the main looper's pending tasks lets the splash hand over and finish. The intent
        // it started then builds the home screen.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        NewMainActivity home = loaded(Robolectric.buildActivity(NewMainActivity.class, next).setup().get());
        assertEquals(View.GONE, home.no_net_lay.getVisibility());
        // One more second of looper time passes before the progress view is expected gone. The
        // permission banner shows because this test grants no storage permission.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.lyt_progress.getVisibility());
        assertEquals(View.VISIBLE, home.permission_rel.getVisibility());
    }

    @Test
    public void withoutNetworkThePanelShowsAndItsRetryLoads() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored before the retry.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.no_net_lay.getVisibility());
        assertEquals(View.GONE, home.view_line.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Clicking the no-network panel itself is the retry. With the network back, the lists load
        // and the panel and divider swap visibility.
        home.no_net_lay.performClick();
        loaded(home);
        assertEquals(View.GONE, home.no_net_lay.getVisibility());
        assertEquals(View.VISIBLE, home.view_line.getVisibility());
    }

    @After
    public void tearDown() {
        TestApp.stubFail("/", 0, 0);
    }

    @Test
    public void failedAnswersEndTheLoadingAndTheCategoryRetryLoads() {
        String api = "/api/photo-collage-and-video-maker/name-on-birthday-cake/";
        // Both the category and the story-card requests fail. The screen must still end its
        // loading with the story toast, and the dialog from TestApp.retryDialog serves as the
        // retry.
        TestApp.stubFail(api + "category?category_type=2", 0, 2);
        TestApp.stubFail(api + "story-cards?category_id=31", 0, 2);
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Dialog retry = TestApp.retryDialog(null);
        TestApp.idleUntil(() -> "Story Data Not Available, Please Retry".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.lyt_progress.getVisibility());
        // Once the stub is back to its teardown setting, clicking the dialog's layout closes the
        // dialog. It also reloads, which shows as three category rows.
        TestApp.stubFail("/", 0, 0);
        retry.findViewById(R.id.diloge_lay).performClick();
        assertFalse(retry.isShowing());
        TestApp.idleUntil(() -> rows(home, R.id.category_recycler) == 3);
    }

    @Test
    public void eachButtonReachesItsScreen() {
        NewMainActivity home = home();
        assertEquals(TabActivity.class.getName(), started(home, R.id.seemore_story));
        // Opening stories from home sets FrameUtils.frommain, and the see-all category button sets
        // clickchake to 1.
        assertTrue(FrameUtils.frommain);
        assertEquals(TabActivity.class.getName(), started(home, R.id.cat_seeall));
        assertEquals(1, FrameUtils.clickchake);
        RecyclerView categories = home.findViewById(R.id.category_recycler);
        // Clicking the second category row opens the frame tabs. Once the pager has an adapter,
        // Category_id is 32 and the pager shows item 1, matching the clicked position.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cat_rel).performClick();
        TabActivity frames = Robolectric.buildActivity(TabActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestApp.idleUntil(() -> frames.viewPager.getAdapter() != null);
        assertEquals(32, FrameUtils.Category_id);
        assertEquals(1, frames.viewPager.getCurrentItem());  // opens on the row's tab
        assertEquals(CardTabActivity.class.getName(), started(home, R.id.seemore_card));
        assertEquals(QuoteTabActivty.class.getName(), started(home, R.id.quote));
        assertEquals(AgeCalculatorActivity.class.getName(), started(home, R.id.calcu));
    }

    @Test
    public void storageScreensOpenOnceThePermissionIsGranted() {
        // Permissions are granted before the screen is built, so each click should reach its
        // screen, through Dexter or directly.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        NewMainActivity home = home();
        int[] buttons = {R.id.creation_lay, R.id.gif, R.id.wp_btn, R.id.insta_downloder, R.id.fb_btn};
        Class<?>[] screens = {CreationTabActivity.class, GIFActivity.class, WAStatusActivity.class, Main_instagram_Activity.class, Main_Facebook_Activity.class};
        // buttons and screens are parallel arrays: entry i of one must match entry i of the other.
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), throughDexter(home, buttons[i]).getComponent().getClassName());
        }
    }

    @Test
    public void permissionBannerHidesWhenGrantedAndAPermanentDenialShowsTheSettingsDialog() {
        NewMainActivity home = home();
        assertEquals(View.VISIBLE, home.permission_rel.getVisibility());
        throughDexter(home, R.id.button_per);
        DexterActivity screen = dexter;
        // The request code Dexter used is read back so that the denial below answers that exact
        // request.
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        // Denying both permissions leaves the banner up and shows a dialog, the settings prompt
        // named by this test.
        screen.onRequestPermissionsResult(code, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, home.permission_rel.getVisibility());

        // After the grant, a second press of the banner button hides the banner.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        throughDexter(home, R.id.button_per);
        assertEquals(View.GONE, home.permission_rel.getVisibility());
    }

    @Test
    public void drawerRatesSharesAndOpensFeedbackAndTheFooterShares() {
        NewMainActivity home = home();
        home.findViewById(R.id.setting_btn).performClick();
        // The settings button opens the drawer, which only reports open after slide has run its
        // frames.
        slide(home);
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        home.findViewById(R.id.rateus).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        // The drawer's share entry and the footer share button must each wrap an ACTION_SEND in a
        // chooser. Its text must be the store page for this package.
        for (int share : new int[]{R.id.shareapp, R.id.share_app}) {
            home.findViewById(share).performClick();
            Intent chooser = shadowOf(home).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        }
        assertEquals(FeedbackActivity.class.getName(), started(home, R.id.feedback));
        // Starting feedback closes the drawer, which again shows only after the slide frames run.
        slide(home);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backShowsTheLoadingDialogThenTheExitScreen() {
        NewMainActivity home = home();
        home.onBackPressed();
        Dialog loading = home.loaddialog;
        assertTrue(loading.isShowing());
        // Two seconds of looper time close the loading dialog and start the exit screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());
        // Two exit screens are built from the same intent so each choice gets a fresh instance.
        // Both no and exit finish the exit screen, while home stays open.
        Exit_Activity stay = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
        stay.findViewById(R.id.no).performClick();
        assertTrue(stay.isFinishing());
        Exit_Activity leave = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
        leave.findViewById(R.id.exit).performClick();
        assertTrue(leave.isFinishing());
        assertFalse(home.isFinishing());
    }
}
