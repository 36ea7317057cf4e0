/*
 * Exercises the cake editor and its online frame browser under Robolectric. The tests share static
 * state through FrameUtils (the chosen frame bitmap, category position and the frommain flag) and
 * through NewMainActivity.cat_list. frames() fetches the category list with the app's own API
 * client before it builds TabActivity, then waits on the main looper until the selected category's
 * fragment holds a page of frames. Editor tests build CakeEditActivity with a red frame already
 * set, add a photo, text or stickers through the EditorKit helpers, and check the views, the
 * toasts, the saved PNG and the activities started.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import static com.veldara.photo.oncake.birthday.photoeditor.EditorKit.*;
import static com.veldara.photo.oncake.birthday.photoeditor.TestApp.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.flask.colorpicker.ColorPickerView;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.BirthdayFragment;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.FrameAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.smarttab.TabActivity;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.DrawableSticker;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.TextSticker;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CakeEditorTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Runs before every test. Because frammBitmap is static, resetting it here keeps a frame
     * downloaded in one test out of the next.
     */
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FrameUtils.frammBitmap = solid(Color.RED, 100);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Idles the main looper once after setup so that work the activity queued while starting has
     * run before a test touches its views.
     */
    private CakeEditActivity editor() {
        CakeEditActivity a = Robolectric.buildActivity(CakeEditActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The frame tabs as the main screen opens them: categories of type 2, the first page of the chosen one. */
    private BirthdayFragment frames(TabActivity[] out) throws Exception {
        // execute() runs the call synchronously, so cat_list is set before TabActivity is built
        // and reads it. A response with no body throws a NullPointerException here rather than
        // later inside the tabs.
        NewMainActivity.cat_list = APIClient.getClient().create(APIInterface.class).GetMainData(MyApp.Frame_AUTH_KEY, 2).execute().body().getDatas();
        // out is a one-element array that hands the activity back to the caller while the method
        // returns the fragment.
        TabActivity t = out[0] = Robolectric.buildActivity(TabActivity.class).setup().get();
        idleUntil(() -> t.getSupportFragmentManager().getFragments().size() > 0);
        // Every fragment is cast to BirthdayFragment, and the one whose catId equals the id of the
        // category at Category_position is picked. get() throws if no tab was made for that
        // category.
        BirthdayFragment f = (BirthdayFragment) t.getSupportFragmentManager().getFragments().stream()
                .filter(x -> ((BirthdayFragment) x).catId == NewMainActivity.cat_list.get(FrameUtils.Category_position).getId()).findFirst().get();
        // Ten items is the first page these tests rely on; the browsing test later waits for the
        // list to reach 12.
        idleUntil(() -> f.updatelistiem.size() >= 10);
        return f;
    }

    /**
     * Clicks download only when the row still offers it, so a frame already on disk is returned as
     * it is. The holder is looked up again at the end instead of reusing h.
     */
    private FrameAdapter.MyVholder download(BirthdayFragment f, int position) {
        FrameAdapter.MyVholder h = (FrameAdapter.MyVholder) row(f.mrecyclerView, position);
        if (h.rlDownload.getVisibility() == View.VISIBLE) {
            h.rlDownload.performClick();
            // A page arriving during the download may rebind the row to another holder.
            idleUntil(() -> ((FrameAdapter.MyVholder) row(f.mrecyclerView, position)).rlDownload.getVisibility() == View.GONE);
        }
        return (FrameAdapter.MyVholder) row(f.mrecyclerView, position);
    }

    @Test
    public void browseFramesByCategoryAndPage() throws Exception {
        // Position 1 selects the second of the three tabs, which must be titled Balloons and be
        // the selected one.
        FrameUtils.Category_position = 1;
        TabActivity[] t = new TabActivity[1];
        BirthdayFragment f = frames(t);
        assertEquals(3, t[0].tablayout.getTabCount());
        assertEquals("Balloons", t[0].tablayout.getTabAt(1).getText().toString());
        assertEquals(1, t[0].tablayout.getSelectedTabPosition());
        assertTrue(f.updatelistiem.get(0).getImage().endsWith("/story/32/frame_32_1.png"));
        // Scrolling far down brings in the next page, and the wait below requires exactly 12
        // items.
        f.mrecyclerView.scrollBy(0, 3000);
        idleUntil(() -> f.updatelistiem.size() == 12);
        t[0].findViewById(R.id.btnback).performClick();
        assertTrue(t[0].isFinishing());
        assertEquals(1, FrameUtils.cnt);
    }

    @Test
    public void downloadFrameWithProgressOneAtATime() throws Exception {
        FrameUtils.Category_position = 0;
        BirthdayFragment f = frames(new TabActivity[1]);
        // Both holders are read before any click so that the second click reaches a different row
        // while the first download is still running.
        FrameAdapter.MyVholder h = (FrameAdapter.MyVholder) row(f.mrecyclerView, 0), h1 = (FrameAdapter.MyVholder) row(f.mrecyclerView, 1);
        h.rlDownload.performClick();
        assertEquals(View.VISIBLE, h.progressBar.getVisibility());
        h1.rlDownload.performClick();
        // Only one download may run at a time. The second click produces only the anotherdownload
        // toast.
        assertEquals(app.getString(R.string.anotherdownload), ShadowToast.getTextOfLatestToast());
        // A second page arriving during the download may rebind row 0 to another holder.
        idleUntil(() -> f.mrecyclerView.findViewHolderForAdapterPosition(0) instanceof FrameAdapter.MyVholder
                && ((FrameAdapter.MyVholder) f.mrecyclerView.findViewHolderForAdapterPosition(0)).rlDownload.getVisibility() == View.GONE);
        // The first holder keeps its final progress text even when row 0 has since been bound to
        // another holder.
        assertEquals("100%", h.tvPercentage.getText().toString());
        String image = f.updatelistiem.get(0).getImage();
        // The frame is stored in the folder FrameAdapter.getDirectory gives for "Cake" and the
        // image URL.
        assertTrue(new File(FrameAdapter.getDirectory("Cake", image), "frame_31_1.png").isFile());
        // A fresh lookup of row 0 must still hide the download button, so rebinding shows the
        // frame as downloaded.
        FrameAdapter.MyVholder again = (FrameAdapter.MyVholder) row(f.mrecyclerView, 0);
        assertEquals(View.GONE, again.rlDownload.getVisibility());
    }

    @Test
    public void pickFrameIntoEditorAndChangeIt() throws Exception {
        FrameUtils.Category_position = 0;
        // With frommain set, clicking a frame starts CakeEditActivity. The editor's frames button
        // clears the flag, and a pick then finishes the tab screen with a result and sets the flag
        // again.
        FrameUtils.frommain = true;
        TabActivity[] t = new TabActivity[1];
        BirthdayFragment f = frames(t);
        download(f, 0).itemView.performClick();
        Intent next = shadowOf(t[0]).getNextStartedActivity();
        assertEquals(CakeEditActivity.class.getName(), next.getComponent().getClassName());
        // The downloaded frame replaces the red bitmap from setUp, and its width of 160 tells the
        // two apart.
        assertEquals(160, FrameUtils.frammBitmap.getWidth());

        CakeEditActivity a = editor();
        assertSame(FrameUtils.frammBitmap, ((BitmapDrawable) a.imgbackground.getDrawable()).getBitmap());
        a.findViewById(R.id.onlinebtnframes).performClick();
        assertFalse(FrameUtils.frommain);
        // Robolectric records the request instead of starting TabActivity, so frames() builds a
        // second tab screen by hand.
        ShadowActivity.IntentForResult tabs = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(300, tabs.requestCode);
        TabActivity[] t2 = new TabActivity[1];
        BirthdayFragment f2 = frames(t2);
        download(f2, 1).itemView.performClick();
        assertTrue(t2[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(t2[0]).getResultCode());
        assertTrue(FrameUtils.frommain);
        // The result arrives with a null intent, so the editor must take the new frame from
        // FrameUtils.frammBitmap and not from extras.
        shadowOf(a).receiveResult(tabs.intent, Activity.RESULT_OK, null);
        assertSame(FrameUtils.frammBitmap, ((BitmapDrawable) a.imgbackground.getDrawable()).getBitmap());
    }

    @Test
    public void addPhotoFromPickerAndMoveIt() throws Exception {
        CakeEditActivity a = editor();
        pickPhoto(a, png(new File(a.getCacheDir(), "p.png"), Color.BLUE, 60));
        // The picked image loads asynchronously, hence the wait until the view holds a
        // BitmapDrawable. The drag must then move the view by the same amount, within one pixel.
        idleUntil(() -> a.imggallerys.getDrawable() instanceof BitmapDrawable);
        drag(a.imggallerys, -90, -100);
        assertEquals(-90f, a.imggallerys.getTranslationX(), 1f);
        assertEquals(-100f, a.imggallerys.getTranslationY(), 1f);
    }

    @Test
    public void addAndStyleText() {
        CakeEditActivity a = editor();
        a.findViewById(R.id.btntext).performClick();
        typeText("Hi");
        assertEquals(1, a.stickerview.getStickerCount());
        assertEquals("Hi", a.textSticker.getText());
        assertEquals(View.VISIBLE, a.textStickerOperationLayout.getVisibility());
        // Bold, underline and the alignment buttons are reached through listTab. Left alignment is
        // stored as ALIGN_NORMAL.
        a.findViewById(R.id.listTab).performClick();
        a.findViewById(R.id.txtBold).performClick();
        a.findViewById(R.id.txtUnderline).performClick();
        a.findViewById(R.id.alignLeft).performClick();
        assertEquals("Bold", a.textSticker.getStyle());
        assertTrue(a.textSticker.UnderLines());
        assertEquals(Layout.Alignment.ALIGN_NORMAL, a.textSticker.getAlignment());
        a.findViewById(R.id.fontStyleTab).performClick();
        row(a.rvListandFont, 1).itemView.findViewById(R.id.textStyle).performClick();
        assertEquals("fonts/DejaVuSerifCondensed-Bold.ttf", a.textSticker.getFontName());
        a.findViewById(R.id.colorTab).performClick();
        assertEquals(View.VISIBLE, a.opacitySeekBar.getVisibility());
        // Seek bar progress becomes the sticker's alpha one to one, so 100 gives 100.
        a.opacitySeekBar.setProgress(100);
        assertEquals(100, a.textSticker.getAlpha());
        a.findViewById(R.id.colorPicker).performClick();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // The wheel is found only after the looper has run, once the dialog has been laid out and
        // the wheel has a size. Lifting a touch at the bottom centre selects a colour other than
        // white, which the OK button then applies to the sticker.
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), v -> v instanceof ColorPickerView);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() - 1, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals(Color.WHITE, wheel.getSelectedColor());
        assertEquals(wheel.getSelectedColor(), a.textSticker.getTextColor());
        // Returning to the keyboard tab and typing edits the current sticker, so the count stays
        // at 1.
        a.findViewById(R.id.keyBoardTab).performClick();
        typeText("Hello");
        assertEquals(1, a.stickerview.getStickerCount());
        assertEquals("Hello", a.textSticker.getText());
    }

    /**
     * Sends a one-pointer event with down and event times of 0, at coordinates in the view's own
     * space.
     */
    private static void touch(View v, int action, PointF p) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
    }

    @Test
    public void tappedStickerKeepsItsOwnStyleOnTheNextChange() {
        CakeEditActivity a = editor();
        a.findViewById(R.id.btntext).performClick();
        typeText("Hi");
        TextSticker italic = a.textSticker;
        a.findViewById(R.id.txtItalic).performClick();
        // The mapped centre is in the sticker view's coordinates. Dragging moves the sticker down
        // by a third of the view's height, which is why its centre is read again before the tap.
        PointF c = italic.getMappedCenterPoint();
        touch(a.stickerview, MotionEvent.ACTION_DOWN, c);
        touch(a.stickerview, MotionEvent.ACTION_MOVE, new PointF(c.x, c.y + a.stickerview.getHeight() / 3f));
        touch(a.stickerview, MotionEvent.ACTION_UP, new PointF(c.x, c.y + a.stickerview.getHeight() / 3f));
        a.findViewById(R.id.addTextTab).performClick();
        typeText("Yo");
        a.findViewById(R.id.txtBoldItalic).performClick();
        assertNotSame(italic, a.textSticker);

        c = italic.getMappedCenterPoint();
        touch(a.stickerview, MotionEvent.ACTION_DOWN, c);
        touch(a.stickerview, MotionEvent.ACTION_UP, c);
        // A tap, down and up at one point, makes the italic sticker current again even though "Yo"
        // was edited last.
        assertSame(italic, a.textSticker);
        // The alignment change after the tap must leave the italic sticker's own style and
        // typeface, and must not take the bold italic of the last edited sticker.
        a.findViewById(R.id.alignRight).performClick();
        assertEquals("Italic", italic.getStyle());
        assertEquals(Typeface.ITALIC, italic.getTextPaint().getTypeface().getStyle());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndBroadcastsNothing() throws Exception {
        CakeEditActivity a = editor();
        pickPhoto(a, png(new File(a.getCacheDir(), "p.png"), Color.BLUE, 60));
        idleUntil(() -> a.imggallerys.getDrawable() instanceof BitmapDrawable);
        // A plain file named Cake sits where the save folder would go, so the first save has no
        // folder to write to.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM/" + a.getString(R.string.app_name));
        dcim.mkdirs();
        File cake = new File(dcim, "Cake");
        cake.createNewFile();
        // Clearing the started activities first means the null check below sees only what the
        // failed saves start.
        shadowOf(a).clearNextStartedActivities();
        for (int i = 0; i < 2; i++) {  // first no folder, then a full disk: the file opens but the PNG is not written
            if (i == 1) {
                assertTrue(cake.delete());
                // The prefix passed to fullDisk matches the name a successful save uses, Cake_3_
                // followed by digits.
                fullDisk(cake, "Cake_3_");
            }
            a.findViewById(R.id.done_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
            assertEquals("Photo Not Saved", ShadowToast.getTextOfLatestToast());
            // A failed save must neither request a media scan nor open the share screen.
            assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(b -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(b.getAction())));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void addStickerFromDownloadedPack() throws Exception {
        CakeEditActivity a = editor();
        addSticker(a, Color.GREEN);
        assertEquals(1, a.stickerview.getStickerCount());
        assertTrue(a.stickerview.getCurrentSticker() instanceof DrawableSticker);
    }

    @Test
    public void stickersOpenAgainAfterDone() throws Exception {
        CakeEditActivity a = editor();
        addSticker(a, Color.GREEN);
        // Done and then back close the sticker panel. Idling lets those changes finish before the
        // panel opens again.
        a.stickFragment.btn_s_done.performClick();
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        addSticker(a, Color.GREEN);
        // Reopening must show the same fragment with its three tabs and add a second sticker
        // beside the first.
        assertTrue(a.stickFragment.isAdded());
        assertEquals(3, a.stickFragment.tabLayout.getTabCount());
        assertEquals(2, a.stickerview.getStickerCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveDrawsFramePhotoTextAndSticker() throws Exception {
        CakeEditActivity a = editor();
        a.findViewById(R.id.done_btn).performClick();
        // With no photo, saving stops at a toast and writes nothing.
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        pickPhoto(a, png(new File(a.getCacheDir(), "p.png"), Color.BLUE, 60));
        idleUntil(() -> a.imggallerys.getDrawable() instanceof BitmapDrawable);
        drag(a.imggallerys, -90, -100);
        addSticker(a, Color.GREEN);
        a.findViewById(R.id.btntext).performClick();
        typeText("Hi");
        a.findViewById(R.id.done_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        // The image is saved under DCIM, in a folder named after the app with a Cake subfolder,
        // and exactly one file must be written there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + a.getString(R.string.app_name) + "/Cake").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Cake_3_\\d+\\.png") && isPng(saved[0]));
        // More than 20 pixels of each of red, blue, green and white must be present, so the frame,
        // the photo and the sticker all appear in the saved image.
        for (int color : new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.WHITE}) {
            assertTrue(Integer.toHexString(color), count(saved[0], color) > 20);
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Saveshare_ImageActivity.class.getName(), next.getComponent().getClassName());
        // The Edit extra tells the share screen that the image came from the frame editor.
        assertEquals("Frame", next.getStringExtra("Edit"));
    }

    @Test
    public void backClosesStickersThenTextToolsThenAsksBeforeLeaving() throws Exception {
        // Clearing the frame set in setUp means the editor opens with no frame, and the toast it
        // shows is the first thing checked.
        FrameUtils.frammBitmap = null;
        CakeEditActivity a = editor();
        assertEquals("Sticker_Data Not Loded", ShadowToast.getTextOfLatestToast());
        addSticker(a, Color.GREEN);
        a.findViewById(R.id.btntext).performClick();
        typeText("Hi");
        // Each back step closes one layer: the sticker panel through its own back button, then the
        // text tools, and then an exit dialog whose positive button finishes the editor.
        a.findViewById(R.id.btnsticker).performClick();
        a.findViewById(R.id.img_back).performClick();
        assertEquals(View.GONE, a.sticker_grid_fragment.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, a.textStickerOperationLayout.getVisibility());
        a.onBackPressed();
        android.app.AlertDialog exit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void framesOfflineOfferRetryAndCloseWhileStillOffline() {
        // With no active network, the tab screen shows the retry dialog and does not give the
        // pager an adapter.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        TabActivity t = Robolectric.buildActivity(TabActivity.class).setup().get();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNull(t.viewPager.getAdapter());
        // A tap on the retry layout while the device is still offline closes the dialog and
        // finishes the screen instead of trying again.
        d.findViewById(R.id.diloge_lay).performClick();
        assertFalse(d.isShowing());
        assertTrue(t.isFinishing());
    }
}
