/*
 * Covers the GIF grid and the GIF preview. The grid loads pages of ten from the server and fetches
 * the next page on scroll, starts over after a retry, and waits for a network or leaves when
 * started offline. The preview screens read the static FrameUtils.GIF_Url, so each preview test
 * sets it before building the activity. The preview then shows, saves or shares that GIF.
 */
package com.veldara.photo.oncake.birthday.photoeditor.GIF;

import static com.veldara.photo.oncake.birthday.photoeditor.TestApp.idleUntil;
import static com.veldara.photo.oncake.birthday.photoeditor.TestApp.stubFail;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.Saveshare_ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GIFActivityTest {
    /**
     * Saving this address is checked to give a file that starts with the GIF signature.
     */
    private static final String GIF = "https://algo.service.example/media/gif/0/birthday_3.gif";

    @Test
    public void listsGifsAndLoadsTheSecondPageOnScroll() {
        GIFActivity activity = Robolectric.buildActivity(GIFActivity.class).setup().get();
        RecyclerView grid = scrolledGrid(activity, 20);
        // Index 10 is the first item of the second page, birthday_11.
        assertTrue(activity.updatelistiem.get(10).getImage().endsWith("/birthday_11.gif"));
        // Idling one second lets the delayed step that hides the progress view run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_progress).getVisibility());

        grid.getChildAt(0).performClick();
        Intent preview = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GIFDownlodeActivity.class.getName(), preview.getComponent().getClassName());
        // Clicking the first cell stores its address in FrameUtils.GIF_Url before the preview
        // starts.
        assertTrue(FrameUtils.GIF_Url.endsWith("/birthday_1.gif"));
    }

    private static RecyclerView scrolledGrid(GIFActivity activity, int items) {
        RecyclerView grid = activity.findViewById(R.id.Frame_Grid);
        // First waits for exactly one page of 10.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        // The exact 480 × 800 size lets rows lay out, so the 100-pixel scroll can reach the end of
        // the list and trigger the next page.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.scrollBy(0, 100);
        idleUntil(() -> grid.getAdapter().getItemCount() == items);
        return grid;
    }

    @Test
    public void retryAfterAFailedPageStartsOverAndStillPages() {
        GIFActivity activity = Robolectric.buildActivity(GIFActivity.class).setup().get();
        scrolledGrid(activity, 20);
        // Shows the retry dialog by hand. After its click, scrolledGrid again waits for a count of
        // 10 first, which shows the list began again at page one.
        activity.retrydiolog();
        ShadowDialog.getLatestDialog().findViewById(R.id.diloge_lay).performClick();
        scrolledGrid(activity, 20);
    }

    @Test
    public void offlineStartWaitsForTheNetworkOrLeaves() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Keeps the real network info so it can be restored later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        GIFActivity stays = Robolectric.buildActivity(GIFActivity.class).setup().get();
        View retry = ShadowDialog.getLatestDialog().findViewById(R.id.diloge_lay);
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        // Restoring the network before the click lets the offline-started screen load normally.
        retry.performClick();
        scrolledGrid(stays, 20);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        GIFActivity leaves = Robolectric.buildActivity(GIFActivity.class).setup().get();
        // Clicked while still offline, the dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.diloge_lay).performClick();
        assertTrue(leaves.isFinishing());
    }

    @Test
    public void previewShowsTheChosenGif() {
        FrameUtils.GIF_Url = GIF;
        GIFDownlodeActivity activity = Robolectric.buildActivity(GIFDownlodeActivity.class).setup().get();
        // The preview loads asynchronously; the wait ends when its image view has a drawable.
        idleUntil(() -> activity.imgbg.getDrawable() != null);
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesTheGifAndOpensTheSaveAndShareScreen() throws Exception {
        FrameUtils.GIF_Url = GIF;
        GIFDownlodeActivity activity = Robolectric.buildActivity(GIFDownlodeActivity.class).setup().get();
        // Done opens a confirm dialog, and its submit button dismisses it before saving.
        activity.findViewById(R.id.done_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so each polled intent is kept in a one-item
        // array.
        idleUntil(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Saveshare_ImageActivity.class.getName(), next[0].getComponent().getClassName());
        // The save-and-share screen gets the source address as "Edit".
        assertEquals(GIF, next[0].getStringExtra("Edit"));
        File saved = FrameUtils.GIF_path;
        // The file is written under DCIM/Birthday Photo Editor/GIFs on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Birthday Photo Editor/GIFs"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".gif"));
        // The first four bytes form the GIF signature, so a real GIF was written rather than an
        // error body.
        assertEquals("GIF8", new String(Files.readAllBytes(saved.toPath()), 0, 4, "US-ASCII"));
        assertFalse(Robolectric.buildActivity(Saveshare_ImageActivity.class, next[0]).setup().get().isFinishing());
    }

    @Test
    public void savingWhenTheConnectionDropsSaysSoAndOpensNothing() {
        // A separate address means the stubbed failure affects only this download.
        FrameUtils.GIF_Url = "https://algo.service.example/media/gif/0/dropped_7.gif";
        GIFDownlodeActivity activity = Robolectric.buildActivity(GIFDownlodeActivity.class).setup().get();
        idleUntil(() -> activity.imgbg.getDrawable() != null);
        // the connection retries a dropped request once, so both tries are dropped
        stubFail("/media/gif/0/dropped_7.gif", 0, 2);
        // After the dropped download: a failure toast, no next screen and no saved file.
        activity.findViewById(R.id.done_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_submit).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertNull(activity.savedFile);
    }

    @Test
    public void sharesTheGifAsAnImage() {
        FrameUtils.GIF_Url = GIF;
        GIFDownlodeActivity activity = Robolectric.buildActivity(GIFDownlodeActivity.class).setup().get();
        activity.findViewById(R.id.sharegif).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("Share image using", next[0].getStringExtra(Intent.EXTRA_TITLE));
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(activity.bitmap_share);
    }
}
