/*
 * Exercises the card feature end to end under Robolectric: the category tabs and paged card lists,
 * failed answers and their retry dialogs, card downloads, picking a card from the home screen or
 * from the editor, and the editor's text, sticker and save flows. The helpers cards and download
 * open the card screen and fetch a row's card, and the EditorKit helpers build bitmaps, type text,
 * drag stickers and inspect saved files. The tests share state through static FrameUtils fields,
 * mainly frammBitmap, the card bitmap that the editor uses as its background. setUp gives it known
 * values before each test, and tearDown clears stubbed server failures.
 */
package com.veldara.photo.oncake.birthday.photoeditor.card;

import static com.veldara.photo.oncake.birthday.photoeditor.EditorKit.*;
import static com.veldara.photo.oncake.birthday.photoeditor.TestApp.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.TestApp;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.NewMainActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.Saveshare_ImageActivity;

import com.veldara.photo.oncake.birthday.photoeditor.stickerview.TextSticker;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardEditorTest {
    /**
     * The Robolectric application, used to build intents and to read string resources for toast
     * checks.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Storage is reported as mounted so that downloads and saves can write under external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These are static fields, so each test starts from the same state; the red 100-pixel
        // bitmap is the editor background whose red later shows in the saved card, and whose width
        // of 100 tells it apart from a downloaded card 160 wide.
        FrameUtils.frammBitmap = solid(Color.RED, 100);
        FrameUtils.clickchake = 0;
    }

    @After
    public void tearDown() {
        // Clears stubbed failures with the same root-path call the tests use when requests should
        // succeed again.
        TestApp.stubFail("/", 0, 0);
    }

    /** The card screen: one tab per card category, the first category's first page. */
    private CardFragment cards(CardTabActivity[] out) {
        return cards(out, new Intent(app, CardTabActivity.class));
    }

    /**
     * The activity is returned through out[0] while the method's result is the fragment. The first
     * wait needs all three tabs and at least one fragment; the fragment is then picked by the
     * first category's id, since the manager may hold pages of other tabs, and returned only once
     * its first page of 10 cards has arrived.
     */
    private CardFragment cards(CardTabActivity[] out, Intent intent) {
        CardTabActivity t = out[0] = Robolectric.buildActivity(CardTabActivity.class, intent).setup().get();
        idleUntil(() -> t.tablayout.getTabCount() == 3 && t.getSupportFragmentManager().getFragments().size() > 0);
        CardFragment f = (CardFragment) t.getSupportFragmentManager().getFragments().stream()
                .filter(x -> ((CardFragment) x).catId == t.cat_list.get(0).getId()).findFirst().get();
        idleUntil(() -> f.updatelistiem.size() >= 10);
        return f;
    }

    /**
     * Clicks the download button only if it is visible, so a row whose card is already stored is
     * returned as it is. The holder is looked up again at the end because the row may now be bound
     * to a different holder.
     */
    private CardFrameAdapter.MyVholder download(RecyclerView list, int position) {
        CardFrameAdapter.MyVholder h = (CardFrameAdapter.MyVholder) row(list, position);
        if (h.rlDownload.getVisibility() == View.VISIBLE) {
            h.rlDownload.performClick();
            // A page arriving during the download may rebind the row to another holder.
            idleUntil(() -> ((CardFrameAdapter.MyVholder) row(list, position)).rlDownload.getVisibility() == View.GONE);
        }
        return (CardFrameAdapter.MyVholder) row(list, position);
    }

    /**
     * Idles the main looper once after setup so that work posted during creation has run before
     * the test touches the editor.
     */
    private CardEditActivity editor() {
        CardEditActivity a = Robolectric.buildActivity(CardEditActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void browseCardsAndScrollToSecondPage() {
        CardTabActivity[] t = new CardTabActivity[1];
        CardFragment f = cards(t);
        // The title and the first and last tab names come from the category answer.
        assertEquals("B'day Card", ((TextView) t[0].findViewById(R.id.top_txt)).getText().toString());
        assertEquals("Wishes", t[0].tablayout.getTabAt(0).getText().toString());
        assertEquals("Friends", t[0].tablayout.getTabAt(2).getText().toString());
        assertTrue(f.updatelistiem.get(0).getImage().endsWith("/cards/3/card_3_1.png"));
        row(f.mrecyclerView, 0);  // the rows are laid out, so the scroll reaches the paging listener
        // 3000 pixels of scrolling passes the last of the first ten rows and asks for page 2; card
        // 20 is the last card of that page.
        f.mrecyclerView.scrollBy(0, 3000);
        idleUntil(() -> f.updatelistiem.size() >= 20);  // page 3 may follow page 2 within one idle
        assertTrue(f.updatelistiem.get(19).getImage().endsWith("/cards/3/card_3_20.png"));
    }

    @Test
    public void failedAnswersEndTheLoadingAndRetryGoesOnPaging() {
        String api = "/api/photo-collage-and-video-maker/name-on-birthday-cake/";
        // One 500 answer to the card categories (category_type=1) puts up the first retry dialog
        // during setup.
        TestApp.stubFail(api + "category?category_type=1", 500, 1);
        CardTabActivity t = Robolectric.buildActivity(CardTabActivity.class).setup().get();
        Dialog retry = TestApp.retryDialog(null);
        // After each failure no ProgressDialog may still be showing over the retry dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        TestApp.stubFail(api + "category?category_type=1", 0, 2);  // the retry finds no server
        retry.findViewById(R.id.diloge_lay).performClick();
        assertFalse(retry.isShowing());
        Dialog again = TestApp.retryDialog(retry);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        TestApp.stubFail("/", 0, 0);
        TestApp.stubFail(api + "category?category_type=1", 200, 1);  // a 200 answer with status false
        again.findViewById(R.id.diloge_lay).performClick();
        // A 200 answer whose status is false still ends in a retry dialog, and tapping that one
        // finally loads the categories.
        again = TestApp.retryDialog(again);
        again.findViewById(R.id.diloge_lay).performClick();
        idleUntil(() -> t.tablayout.getTabCount() == 3 && t.getSupportFragmentManager().getFragments().size() > 0);
        CardFragment f = (CardFragment) t.getSupportFragmentManager().getFragments().stream()
                .filter(x -> ((CardFragment) x).catId == t.cat_list.get(0).getId()).findFirst().get();
        idleUntil(() -> f.updatelistiem.size() >= 10);

        // A page that fails with an error code: the dialog's retry starts again from page 1, and paging goes on.
        row(f.mrecyclerView, 0);
        // Runs the page request that the first layout may already have started before the page
        // stub is set.
        ShadowLooper.idleMainLooper();
        TestApp.stubFail(api + "birthday-cards?category_id=3", 500, 1);
        // The lambda needs an effectively final copy because again is reassigned.
        Dialog loaded = again;
        // Page 2 may already be on its way from the layout: scrolling again after it lands asks for page 3.
        idleUntil(() -> {
            // Scrolling on every poll keeps asking for pages until a new dialog with a diloge_lay
            // view shows, which is the page's retry dialog and not a progress dialog.
            f.mrecyclerView.scrollBy(0, 10000);
            return ShadowDialog.getLatestDialog() != loaded && ShadowDialog.getLatestDialog().findViewById(R.id.diloge_lay) != null;
        });
        retry = TestApp.retryDialog(again);
        // The retry reloads from page 1 with a new adapter, so the test waits for a different
        // adapter before paging again.
        RecyclerView.Adapter<?> shown = f.mrecyclerView.getAdapter();
        retry.findViewById(R.id.diloge_lay).performClick();
        assertFalse(retry.isShowing());
        idleUntil(() -> f.mrecyclerView.getAdapter() != shown);
        // The new adapter's rows are laid out first so that the scroll reaches the paging
        // listener.
        row(f.mrecyclerView, 0);
        f.mrecyclerView.scrollBy(0, 10000);
        idleUntil(() -> f.updatelistiem.size() >= 20);
        assertTrue(f.updatelistiem.get(19).getImage().endsWith("/cards/3/card_3_20.png"));

        // A page that finds no server is asked for again at the next scroll.
        int before = f.updatelistiem.size();
        // With code 0 the page finds no server; the fragment only toasts "Data Not Found" and asks
        // for the page again at a later scroll.
        TestApp.stubFail(api + "birthday-cards?category_id=3", 0, 2);
        f.mrecyclerView.scrollBy(0, 10000);
        idleUntil(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.stubFail("/", 0, 0);
        // After the stub is cleared, a small scroll back is enough to fire the paging listener
        // again.
        f.mrecyclerView.scrollBy(0, -50);
        idleUntil(() -> f.updatelistiem.size() > before);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadCardWithProgressAndRetryOnFailure() {
        CardFragment f = cards(new CardTabActivity[1]);
        // Only one download runs at a time: tapping row 1 while row 0 is still loading gets the
        // anotherdownload toast.
        CardFrameAdapter.MyVholder h = (CardFrameAdapter.MyVholder) row(f.mrecyclerView, 0), h1 = (CardFrameAdapter.MyVholder) row(f.mrecyclerView, 1);
        h.rlDownload.performClick();
        assertEquals(View.VISIBLE, h.progressBar.getVisibility());
        h1.rlDownload.performClick();
        assertEquals(app.getString(R.string.anotherdownload), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> h.rlDownload.getVisibility() == View.GONE);
        assertEquals("100%", h.tvPercentage.getText().toString());
        String image = f.updatelistiem.get(0).getImage();
        // The card is stored in getDirectory("Card", image) under the last path segment of its
        // URL, card_3_1.png.
        File card = new File(CardFrameAdapter.getDirectory("Card", image), "card_3_1.png");
        assertTrue(card.isFile());
        idleUntil(() -> h.rvloading.getVisibility() == View.GONE);  // the busy tap on row 1 left row 0 its own card
        // The thumbnail shows the downloaded file, as the matching corner pixel proves.
        assertEquals(BitmapFactory.decodeFile(card.getPath()).getPixel(0, 0),
                ((BitmapDrawable) h.imgThumbnail.getDrawable()).getBitmap().getPixel(0, 0));

        CardFrameAdapter.MyVholder bad = (CardFrameAdapter.MyVholder) row(f.mrecyclerView, 2);
        // Row 2 points at a name the server does not hold; the failed download toasts
        // retry_to_download and leaves the download button and its icon visible so the user can
        // tap again.
        f.updatelistiem.get(2).setImage(image.replace("card_3_1.png", "card_3_3.missing"));
        bad.rlDownload.performClick();
        idleUntil(() -> app.getString(R.string.retry_to_download).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, bad.rlDownload.getVisibility());
        assertEquals(View.VISIBLE, bad.imgDownload.getVisibility());
    }

    @Test
    public void pickCardFromHomeListSeeMoreAndChangeCardButton() {
        FrameUtils.cnt = 1;  // an earlier back from a catalogue
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idleUntil(() -> home.card_recycler.getAdapter() != null && home.card_recycler.getAdapter().getItemCount() == 10);
        // The home screen's card list opens the editor with the card.
        download(home.card_recycler, 0).itemView.performClick();
        assertEquals(CardEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Width 160 and not the 100 from setUp shows that the home list's tap loaded the
        // downloaded card into frammBitmap.
        assertEquals(160, FrameUtils.frammBitmap.getWidth());

        // "See more": the first tap on a card hands it back to the home screen, which opens the editor.
        home.findViewById(R.id.seemore_card).performClick();
        ShadowActivity.IntentForResult more = shadowOf(home).getNextStartedActivityForResult();
        // See more starts the card screen for a result with request code 200.
        assertEquals(200, more.requestCode);
        // Cleared so the non-null check below proves that the pick itself set it.
        FrameUtils.frammBitmap = null;
        CardTabActivity[] t = new CardTabActivity[1];
        download(cards(t, more.intent).mrecyclerView, 0).itemView.performClick();
        assertTrue(t[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(t[0]).getResultCode());
        assertNotNull(FrameUtils.frammBitmap);
        // Handing the result back makes the home screen open the editor with the picked card.
        shadowOf(home).receiveResult(more.intent, Activity.RESULT_OK, null);
        assertEquals(CardEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The editor's change-card button: the picked card becomes the editor's background.
        ActivityController<CardEditActivity> c = Robolectric.buildActivity(CardEditActivity.class).setup();
        c.get().findViewById(R.id.onlinebtnframes).performClick();
        assertEquals(CardTabActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // The editor is paused and stopped while the card screen is in front, then restarted and
        // resumed, so it takes up the new frammBitmap when it returns; assertSame shows it shows
        // that very bitmap object.
        c.pause().stop();
        CardTabActivity[] change = new CardTabActivity[1];
        download(cards(change).mrecyclerView, 1).itemView.performClick();
        assertTrue(change[0].isFinishing());
        c.restart().resume();
        assertSame(FrameUtils.frammBitmap, ((BitmapDrawable) c.get().imgbackground_card.getDrawable()).getBitmap());
        assertEquals(160, FrameUtils.frammBitmap.getWidth());
    }

    @Test
    public void addAndStyleText() {
        CardEditActivity a = editor();
        a.findViewById(R.id.btntext).performClick();
        typeText("Hey");
        assertEquals("Hey", a.textSticker.getText());
        assertEquals(1, a.stickerview.getStickerCount());
        a.findViewById(R.id.listTab).performClick();
        a.findViewById(R.id.txtItalic).performClick();
        a.findViewById(R.id.txtShadow).performClick();
        a.findViewById(R.id.alignRight).performClick();
        assertEquals("Italic", a.textSticker.getStyle());
        assertTrue(a.textSticker.getShadow());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, a.textSticker.getAlignment());
        a.findViewById(R.id.colorTab).performClick();
        // Progress 60 on the opacity bar becomes the sticker's alpha of 60.
        a.opacitySeekBar.setProgress(60);
        assertEquals(60, a.textSticker.getAlpha());

        // A second, bold text moved aside; clicking the italic one takes back its style for the next change.
        TextSticker hey = a.textSticker;
        a.findViewById(R.id.btntext).performClick();
        typeText("Yo");
        a.findViewById(R.id.listTab).performClick();
        a.findViewById(R.id.txtBold).performClick();
        // Both centers are read before any drag; the bold text is dragged 300 pixels down so that
        // it no longer covers the italic one.
        PointF yo = a.textSticker.getMappedCenterPoint(), at = hey.getMappedCenterPoint();
        drag(a.stickerview, yo.x, yo.y, 0, 300);
        // Lets one second pass on the main looper's clock between the two gestures.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A zero-length drag at the italic text's center acts as a tap that selects it.
        drag(a.stickerview, at.x, at.y, 0, 0);
        assertSame(hey, a.textSticker);
        a.findViewById(R.id.alignCenter).performClick();
        assertEquals("Italic", hey.getStyle());
        // The alignment change leaves the italic style on the selected text, and finalTextStyle[0]
        // now holds "2" from the selected text and not from the bold one.
        assertEquals("2", a.finalTextStyle[0]);
    }

    @Test
    public void addStickerFromDownloadedPack() throws Exception {
        CardEditActivity a = editor();
        // The editor opens with gallry hidden.
        assertEquals(View.GONE, a.gallry.getVisibility());
        addSticker(a, Color.GREEN);
        assertEquals(1, a.stickerview.getStickerCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveCardWithTextAndStickerThenShareScreen() throws Exception {
        CardEditActivity a = editor();
        addSticker(a, Color.GREEN);
        a.findViewById(R.id.btntext).performClick();
        typeText("Hi");
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + a.getString(R.string.app_name) + "/Card");
        // A plain file where the Card folder should go makes the save fail, so "Photo Not Saved"
        // shows and no share screen starts.
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());  // a file where the folder goes: no save
        a.findViewById(R.id.done_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        assertEquals("Photo Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(folder.delete());
        // fullDisk fills the folder with entries starting Card_1_ so that the file opens but the
        // PNG is not written; deleting the folder's entries afterwards lets the third save
        // succeed.
        fullDisk(folder, "Card_1_");  // the file opens but the PNG is not written
        a.findViewById(R.id.done_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        assertEquals("Photo Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        for (File link : folder.listFiles()) link.delete();
        a.findViewById(R.id.done_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        assertEquals("Photo Saved Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved name is Card_1_ plus digits and .png, and the file must really be a PNG.
        assertTrue(saved[0].getName().matches("Card_1_\\d+\\.png") && isPng(saved[0]));
        // More than 20 pixels each of red from setUp's background, green from the sticker and
        // black must be present in the saved PNG.
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLACK}) {
            assertTrue(Integer.toHexString(color), count(saved[0], color) > 20);
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Saveshare_ImageActivity.class.getName(), next.getComponent().getClassName());
        Saveshare_ImageActivity s = Robolectric.buildActivity(Saveshare_ImageActivity.class, next).setup().get();
        // The share screen shows FrameUtils.Saveingbitmap, the same object the save left there.
        assertSame(FrameUtils.Saveingbitmap, ((BitmapDrawable) s.finalimag.getDrawable()).getBitmap());
    }
}
