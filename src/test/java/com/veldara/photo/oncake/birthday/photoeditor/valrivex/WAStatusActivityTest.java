/*
 * Robolectric checks of WAStatusActivity on SDK 35. Its picture, video and saved tabs list files
 * from external storage, and their rows open viewers, save, share and delete statuses. setUp fills
 * the statuses folder with files whose contents are their own names and whose modification times
 * fix the order. tab() builds the activity once per test, switches the pager and lays out that
 * tab's list so rows can be clicked, and next() takes the next intent the activity started. Some
 * tests also read the "ALL" counter in the "PREFRENCE" shared preferences, which row actions
 * update.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor.WhatsAppSavedStatusesAdaptor;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp.WhatsAppPicture;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp.WhatsAppSaveStatuses;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.TabLayoutWhatsApp.WhatsAppVideos;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity.ImageViewerActivity;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity.VIdeoViewerActivity;

import app.valrivex.adapter.DeleteStatusClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WAStatusActivityTest {
    /**
     * statuses is the folder the first two tabs list; saved is where saving copies files and what
     * the third tab lists.
     */
    private File statuses, saved;
    private WAStatusActivity activity;

    /**
     * Creates dir if needed and writes a file whose bytes are its own name, so a copy can be
     * checked by content. The modification time is given in milliseconds.
     */
    private static File put(File dir, String name, long time) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(time);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has its own external storage.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        File root = Environment.getExternalStorageDirectory();
        statuses = new File(root, "WhatsApp/Media/.Statuses");
        saved = new File(root, "WhatsAppStatusesDir/Media/WhatsApp");
        // Times are in milliseconds. new.jpg is the newest picture, so it is row 0 of the pictures
        // tab and old.jpg is row 1. clip.mp4 is the only video. note.txt is the newest file of
        // all, yet it appears in neither tab, which is why the counts are 2 and 1.
        put(statuses, "old.jpg", 1000_000);
        put(statuses, "new.jpg", 2000_000);
        put(statuses, "clip.mp4", 1500_000);
        put(statuses, "note.txt", 3000_000);
    }

    /**
     * Builds and sets up the activity on first use only, so every call within one test shares it.
     * The pager switches to page without animation, and the looper is idled so the page's fragment
     * exists. The list is then measured and laid out at 480 by 2000, so its rows exist as children
     * for getChildAt. A missing fragment of the given type fails with AssertionError.
     */
    private RecyclerView tab(int page, Class<? extends Fragment> type) {
        if (activity == null) activity = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(R.id.rv_status);
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 2000);
                return rv;
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Takes and removes the next recorded started-activity intent, so each call returns the one
     * after the previous; it is null when none is left.
     */
    private Intent next() {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Gives the resource id the row button's drawable was created from, which tells the save icon
     * from the done icon.
     */
    private int iconOf(View row, int id) {
        return Shadows.shadowOf(((ImageButton) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsPictureAndVideoStatusesNewestFirst() {
        RecyclerView pictures = tab(0, WhatsAppPicture.class);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Row 0 is new.jpg, the newest picture.
        pictures.getChildAt(0).performClick();
        assertTrue(next().getStringExtra("image").endsWith("/new.jpg"));
        RecyclerView videos = tab(1, WhatsAppVideos.class);
        assertEquals(1, videos.getAdapter().getItemCount());
        videos.getChildAt(0).performClick();
        // The video row's intent is given to ImageViewerActivity, which in turn starts
        // VIdeoViewerActivity with the clip path in the "video" extra.
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, next()).setup().get();
        Intent play = Shadows.shadowOf(viewer).getNextStartedActivity();
        assertEquals(VIdeoViewerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video").endsWith("/clip.mp4"));
    }

    @Test
    public void opensWhatsAppAndGoesBack() {
        tab(0, WhatsAppPicture.class);
        activity.findViewById(R.id.open_whatsapp).performClick();
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("android-app://com.whatsapp", open.getDataString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewsAPictureStatus() {
        // Row 1 is old.jpg, the older of the two pictures.
        tab(0, WhatsAppPicture.class).getChildAt(1).performClick();
        Intent intent = next();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(statuses, "old.jpg").getPath(), intent.getStringExtra("image"));
        // Statuses-tab rows send atype "1", whereas saved-tab rows send "0", as the saved-statuses
        // test checks.
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("atype"));
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        assertNotNull(viewer.findViewById(R.id.img));
    }

    @Test
    public void savesAStatusIntoWhatsAppStatusesDir() throws Exception {
        View row = tab(0, WhatsAppPicture.class).getChildAt(0);
        assertEquals(R.drawable.ic_save, iconOf(row, R.id.img_btn_download));
        row.findViewById(R.id.img_btn_download).performClick();
        // The copy in the saved folder holds new.jpg's bytes, which put() set to its name.
        assertEquals("new.jpg", new String(Files.readAllBytes(new File(saved, "new.jpg").toPath())));
        assertEquals("Picture Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_done_new, iconOf(row, R.id.img_btn_download));
    }

    @Test
    public void sharesAStatusThroughTheFileProvider() {
        // The share is wrapped in a chooser. The stream URI of the wrapped intent uses the app's
        // FileProvider authority and ends with the file name.
        tab(0, WhatsAppPicture.class).getChildAt(0).findViewById(R.id.img_btn_share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.veldara.photo.oncake.birthday.photoeditor.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/new.jpg"));
    }

    @Test
    public void listsOpensSharesAndDeletesSavedStatuses() throws Exception {
        // In the saved folder the video is newer, so it is row 0 and the photo is row 1.
        File photo = put(saved, "kept.jpg", 1000_000);
        File clip = put(saved, "kept.mp4", 2000_000);
        RecyclerView list = tab(2, WhatsAppSaveStatuses.class);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent open = next();
        assertEquals(VIdeoViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(clip.getPath(), open.getStringExtra("video"));
        assertEquals("0", open.getStringExtra("atype"));
        list.getChildAt(1).performClick();
        assertEquals(photo.getPath(), next().getStringExtra("image"));
        list.getChildAt(0).findViewById(R.id.img_btn_share).performClick();
        // The chooser's wrapped intent for the video row has the type video/mp4.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        // Deleting row 0 removes the video file and its row, and leaves the photo untouched.
        list.getChildAt(0).findViewById(R.id.img_btn_delete).performClick();
        assertFalse(clip.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(photo.exists());
    }

    @Test
    public void countsActionsAndResetsAfterSix() {
        Context context = ApplicationProvider.getApplicationContext();
        RecyclerView pictures = tab(0, WhatsAppPicture.class);
        // Seven shares of the same row store "7" under "ALL", kept as a string.
        for (int i = 0; i < 7; i++) pictures.getChildAt(0).findViewById(R.id.img_btn_share).performClick();
        assertEquals("7", context.getSharedPreferences("PREFRENCE", 0).getString("ALL", ""));
        // The eighth share stores "0" rather than "8".
        pictures.getChildAt(0).findViewById(R.id.img_btn_share).performClick();
        assertEquals("0", context.getSharedPreferences("PREFRENCE", 0).getString("ALL", ""));
        // Runs any work the eighth share posted to the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteOnAnUnboundRowDeletesNothingButStillCounts() throws Exception {
        File kept = put(saved, "kept.jpg", 1000_000);
        RecyclerView list = tab(2, WhatsAppSaveStatuses.class);
        WhatsAppSavedStatusesAdaptor adaptor = (WhatsAppSavedStatusesAdaptor) list.getAdapter();
        // This holder is created but never bound, so no status file stands behind it.
        WhatsAppSavedStatusesAdaptor.MyViewHolder unbound = adaptor.onCreateViewHolder(list, 0);
        new DeleteStatusClickListener(unbound).onClick(null);
        assertTrue(kept.exists());
        assertEquals("1", activity.getSharedPreferences("PREFRENCE", 0).getString("ALL", ""));
    }
}
