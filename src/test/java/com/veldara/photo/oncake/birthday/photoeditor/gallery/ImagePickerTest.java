/*
 * Tests the image picker under Robolectric with a ContentProvider registered under the media
 * authority, so the picker's photo queries return rows chosen by each test. The first test starts
 * the picker from a plain activity, checks the folder list and the folder popup, enforces a
 * one-photo limit and reads the picked path from the result. The second turns on the camera tile
 * and checks that removing a photo from the selected strip lets it be picked again. The click
 * helper idles the main looper before and after each tap.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment.ImagePickerFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /**
     * Idling before the tap lets the rows bind, so the holder is not null; idling after runs the
     * work the tap posted.
     */
    private static void click(RecyclerView rv, int position) {
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** MediaStore answering with the given photos. */
    public static class Media extends ContentProvider {
        /**
         * Static so that media() can set the rows before the picker queries them.
         */
        static MatrixCursor rows;

        public boolean onCreate() { return true; }
        /**
         * Every query gets the same cursor, whatever its URI, projection, selection or sort order.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The columns are the MediaStore names for id, file path, folder id, folder name and date
     * added.
     */
    private static void media(Object[][] rows) {
        Media.rows = new MatrixCursor(new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "date_added"});
        for (Object[] row : rows) {
            Media.rows.addRow(row);
        }
        // Registered under "media", the MediaStore authority, so the picker's queries reach this
        // provider.
        ShadowContentResolver.registerProviderInternal("media", new Media());
    }

    @Test
    public void picksOnePhotoFromAFolder() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker.builder().setPhotoCount(1).setPreviewEnabled(false).setShowCamera(false).start(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The builder starts the picker for a result with request code 233.
        assertEquals(233, started.requestCode);

        // Three photos: a.jpg and c.jpg in folder 10 (Camera), b.png in folder 20 (Download).
        media(new Object[][]{{1, "/sdcard/DCIM/Camera/a.jpg", "10", "Camera", 3},
                {2, "/sdcard/Download/b.png", "20", "Download", 2}, {3, "/sdcard/DCIM/Camera/c.jpg", "10", "Camera", 1}});

        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup();
        ImagePickerActivity picker = controller.get();
        ImagePickerFragment fragment = (ImagePickerFragment) picker.getSupportFragmentManager().findFragmentByTag("tag");
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // All Images, then one entry per folder; no camera tile.
        assertEquals(3, fragment.directories.size());
        assertEquals(3, grid.getAdapter().getItemCount());

        picker.findViewById(R.id.folder_lay).performClick();
        assertTrue(fragment.listPopupWindow.isShowing());
        // Item 1 is Camera, so the grid narrows to its 2 photos and the folder label changes.
        fragment.listPopupWindow.performItemClick(1);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.folder_name)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());

        // Done with nothing selected is refused with a toast.
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals("Please select Image First.", ShadowToast.getTextOfLatestToast());

        // In the Camera folder, position 1 is c.jpg; picking it adds one entry to the selected
        // strip.
        click(grid, 1);
        assertEquals("/sdcard/DCIM/Camera/c.jpg", picker.selectedImageList.get(0));
        assertEquals(1, picker.recyclerView.getAdapter().getItemCount());
        // With a limit of 1, a second pick is refused with a toast and the selection keeps its
        // single path.
        click(grid, 0);
        assertEquals("can't select more than 1 image", ShadowToast.getTextOfLatestToast());
        assertEquals(1, picker.selectedImageList.size());

        // Done now finishes with RESULT_OK and puts the picked path in SELECTED_PHOTOS.
        picker.findViewById(R.id.btn_done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/sdcard/DCIM/Camera/c.jpg", shadowOf(picker).getResultIntent().getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void removingFromTheStripFreesTheSlot() {
        media(new Object[][]{{1, "/sdcard/a.jpg", "10", "sdcard", 1}});
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent().putExtra(ImagePicker.EXTRA_MAX_COUNT, 1).putExtra(ImagePicker.EXTRA_SHOW_CAMERA, true)).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // The camera tile takes position 0, so the one photo sits at position 1.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(grid, 1);
        click(picker.recyclerView, 0);
        // Tapping the strip item first idles the looper so that its holder is bound before its
        // iv_remove button is clicked.
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove).performClick();
        assertTrue(picker.selectedImageList.isEmpty());
        // With the selection emptied, the same photo can be picked again despite the limit of 1.
        click(grid, 1);
        assertEquals("/sdcard/a.jpg", picker.selectedImageList.get(0));
    }
}
