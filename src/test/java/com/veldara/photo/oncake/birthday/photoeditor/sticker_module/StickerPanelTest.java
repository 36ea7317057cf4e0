/*
 * Robolectric checks of the sticker panel in CakeEditActivity: downloading a sticker pack and
 * placing one of its stickers, a failed pack download that can be retried, and the tabs shown with
 * no network. Each test builds the editor through editor(), which opens the panel, and finds a
 * category page by name with page(). Tabs, pages and downloads arrive asynchronously, so the tests
 * wait on the looper with idleUntil instead of fixed delays. Downloaded packs land under the app's
 * files directory in "Sticker Module/<category>", which the tests read directly.
 */
package com.veldara.photo.oncake.birthday.photoeditor.sticker_module;

import static com.veldara.photo.oncake.birthday.photoeditor.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.TestApp;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.DrawableSticker;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.All_Sticker_Fragment;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {

    /**
     * Builds a fresh editor with its sticker panel open. The static frame bitmap is set before the
     * activity is built, so it is in place while setup() runs. The looper is idled after setup and
     * again after the click, so posted work from each has run before the caller reads
     * stickFragment.
     */
    private CakeEditActivity editor() {
        FrameUtils.frammBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        CakeEditActivity a = Robolectric.buildActivity(CakeEditActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.btnsticker).performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Waits until the panel has a child page whose catName equals name, then returns it. Every
     * child fragment is cast to All_Sticker_Fragment, so a child of another type throws
     * ClassCastException rather than being skipped. If no match is found after the wait, an
     * AssertionError carrying the name is thrown.
     */
    private static All_Sticker_Fragment page(StickFragment panel, String name) {
        idleUntil(() -> panel.getChildFragmentManager().getFragments().stream().anyMatch(f -> name.equals(((All_Sticker_Fragment) f).catName)));
        for (Fragment f : panel.getChildFragmentManager().getFragments()) {
            if (name.equals(((All_Sticker_Fragment) f).catName)) return (All_Sticker_Fragment) f;
        }
        throw new AssertionError(name);
    }

    @Test
    public void downloadAPackAndAddItsSticker() {
        CakeEditActivity a = editor();
        StickFragment panel = a.stickFragment;
        // The three tabs arrive asynchronously, and "Cakes" must be first.
        idleUntil(() -> panel.tabLayout.getTabCount() == 3);
        assertEquals("Cakes", panel.tabLayout.getTabAt(0).getText().toString());

        All_Sticker_Fragment cakes = page(panel, "Cakes");
        assertEquals(View.VISIBLE, cakes.btnad.getVisibility());
        cakes.btnad.performClick();
        // The download is done once the list adapter is set and the progress layout rlDownload is
        // hidden again.
        idleUntil(() -> cakes.mrecyclerView.getAdapter() != null && cakes.rlDownload.getVisibility() == View.GONE);
        // Each of the six downloaded files becomes one list item.
        assertEquals(6, new File(a.getFilesDir(), "Sticker Module/Cakes").list().length);
        assertEquals(6, cakes.mrecyclerView.getAdapter().getItemCount());

        idleUntil(() -> cakes.mrecyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder first = cakes.mrecyclerView.findViewHolderForAdapterPosition(0);
        // Tapping the first item adds one sticker to the editor's sticker view and records that
        // item's path in FrameUtils.stickerPath.
        first.itemView.performClick();
        assertEquals(1, a.stickerview.getStickerCount());
        assertTrue(a.stickerview.getCurrentSticker() instanceof DrawableSticker);
        assertEquals(cakes.stickerPaths.get(0), FrameUtils.stickerPath);
    }

    @After
    public void clearFailures() {
        // Runs after each test and calls stubFail on the root path with zeros, so a failure a test
        // set up, like the Balloons one below, is replaced before the next test starts.
        TestApp.stubFail("/", 0, 0);
    }

    @Test
    public void failedPackDownloadSaysSoAndOffersTheButtonAgain() {
        CakeEditActivity a = editor();
        All_Sticker_Fragment balloons = page(a.stickFragment, "Balloons");
        // The Balloons pack request answers 500 once; the second click below then succeeds.
        TestApp.stubFail("/media/stickers/pack_52", 500, 1);
        balloons.btnad.performClick();
        idleUntil(() -> balloons.rlDownload.getVisibility() == View.GONE);
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, balloons.btnad.getVisibility());
        // The failed download leaves no pack folder behind.
        assertFalse(new File(a.getFilesDir(), "Sticker Module/Balloons").exists());

        balloons.btnad.performClick();
        idleUntil(() -> balloons.mrecyclerView.getAdapter() != null && balloons.rlDownload.getVisibility() == View.GONE);
        assertEquals(View.GONE, balloons.btnad.getVisibility());
    }

    @Test
    public void offlineShowsTheStoredPacks() {
        // This first editor, built online, only loads the tabs and gives access to the
        // connectivity service.
        CakeEditActivity online = editor();
        idleUntil(() -> online.stickFragment.tabLayout.getTabCount() == 3);
        // An empty folder stands as a stored Party pack with no stickers in it.
        new File(online.getFilesDir(), "Sticker Module/Party").mkdirs();

        ConnectivityManager cm = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on there is no active network, so the second editor is built offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        CakeEditActivity a = editor();
        StickFragment panel = a.stickFragment;
        ShadowLooper.idleMainLooper();
        assertEquals(3, panel.tabLayout.getTabCount());
        assertEquals("Party", panel.tabLayout.getTabAt(2).getText().toString());
        // A stored but empty pack says so.
        All_Sticker_Fragment party = page(panel, "Party");
        assertEquals(View.VISIBLE, party.getView().findViewById(R.id.rvvis).getVisibility());
    }
}
