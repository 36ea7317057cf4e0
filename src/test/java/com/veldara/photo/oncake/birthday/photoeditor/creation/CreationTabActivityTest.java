/*
 * Checks the saved-creations screen under Robolectric against PNG files written into the
 * DCIM/Birthday Photo Editor folders. The grid helper switches the pager to a tab and returns that
 * tab's GridView, the Card, Cake and GIF pages in that order. One test expects the empty message
 * on every tab; another counts each tab's files, opens a card in ShowActivity, moves to the first
 * image, shares it and deletes it. The last gives ShowActivity a path that does not exist and
 * expects a failure toast with the activity still open.
 */
package com.veldara.photo.oncake.birthday.photoeditor.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreationTabActivityTest {

    /**
     * Writes an 8 by 8 PNG into DCIM/Birthday Photo Editor/<folder>, creating the folder when
     * needed; the creation tabs list these folders.
     */
    private static File save(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Birthday Photo Editor/" + folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The fragment is chosen by class, with index 0 for cards, 1 for cakes and 2 for GIFs; the
     * pager is moved and the looper idled first so that the page's fragment exists and has a view.
     */
    private static GridView grid(CreationTabActivity a, int tab) {
        a.viewPager.setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        Fragment f = a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x.getClass() == new Class<?>[]{CardFrag.class, CakeFrag.class, GIFFrag.class}[tab]).findFirst().get();
        return f.requireView().findViewById(R.id.image_gridd);
    }

    @Test
    public void emptyFoldersShowTheEmptyMessage() {
        CreationTabActivity a = Robolectric.buildActivity(CreationTabActivity.class).setup().get();
        assertEquals("Card", a.tablayout.getTabAt(0).getText());
        assertEquals("GIF", a.tablayout.getTabAt(2).getText());
        // Each of the three tabs shows no_cretion_txt, the view beside the grid, when its folder
        // has no files.
        for (int tab = 0; tab < 3; tab++) {
            View page = (View) grid(a, tab).getParent();
            assertEquals(View.VISIBLE, page.findViewById(R.id.no_cretion_txt).getVisibility());
        }
    }

    @Test
    public void listsOpensSwipesSharesAndDeletesCreations() throws Exception {
        save("Card", "Card_1_1.png");
        save("Card", "Card_1_2.png");
        save("Cake", "Cake_1.png");
        // The GIF tab reads the GIFs folder; the file is a PNG named .gif, which is enough for it
        // to be listed.
        save("GIFs", "birthday.gif");
        CreationTabActivity a = Robolectric.buildActivity(CreationTabActivity.class).setup().get();
        // Cake and GIF are checked before Card, so the card grid is the page left on screen for
        // the clicks below.
        assertEquals(1, grid(a, 1).getAdapter().getCount());
        assertEquals(1, grid(a, 2).getAdapter().getCount());
        GridView cards = grid(a, 0);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals(View.GONE, ((View) cards.getParent()).findViewById(R.id.no_cretion_txt).getVisibility());

        // Tapping position 1 opens ShowActivity with every card path in ALL_PATH, and the viewer
        // starts at item 1.
        cards.performItemClick(null, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), open.getComponent().getClassName());
        // Both files are taken from the extra rather than from their names, since the test does
        // not rely on the order in which the folder was listed.
        File first = new File(open.getStringArrayListExtra("ALL_PATH").get(0)), second = new File(open.getStringArrayListExtra("ALL_PATH").get(1));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, open).setup().get();
        ViewPager pager = show.findViewById(R.id.displayimage);
        assertEquals(1, pager.getCurrentItem());
        // Moving back to item 0 makes the share and delete below act on the first file only.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();

        show.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream's path ends with the first file's name.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(first.getName()));

        // Delete removes only the shown file, toasts its name followed by " deleted", and closes
        // the viewer.
        show.findViewById(R.id.delete_icon).performClick();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(first.getName() + " deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(show.isFinishing());
    }

    @Test
    public void deletingAFileAlreadyGoneSaysSo() {
        // This path was never written, so the delete fails, a toast says so and the viewer stays
        // open.
        Intent i = new Intent().putStringArrayListExtra("ALL_PATH", new ArrayList<>(List.of("/sdcard/DCIM/gone.png")));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, i).setup().get();
        show.findViewById(R.id.delete_icon).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Unable to delete the file", ShadowToast.getTextOfLatestToast());
        assertFalse(show.isFinishing());
    }
}
