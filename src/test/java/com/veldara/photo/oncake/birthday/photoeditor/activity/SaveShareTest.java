/*
 * Covers the screen shown after an edited image is saved. open puts a solid magenta bitmap in
 * FrameUtils.Saveingbitmap and sets SharePreferenceUtil.file to a PNG made by EditorKit.png under
 * DCIM/App/Cake. It then builds a new activity with Edit set to Frame, which shows a rate dialog
 * on start. The tests click through that dialog, the preview, the sharing targets and home,
 * reading each started intent from the activity's shadow.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import static com.veldara.photo.oncake.birthday.photoeditor.EditorKit.png;
import static com.veldara.photo.oncake.birthday.photoeditor.EditorKit.solid;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.RateDialog;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SharePreferenceUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private Saveshare_ImageActivity open() throws Exception {
        FrameUtils.Saveingbitmap = solid(Color.MAGENTA, 50);
        SharePreferenceUtil.file = png(new File(Environment.getExternalStorageDirectory(), "DCIM/App/Cake/Cake_3_7.png"), Color.MAGENTA, 50);
        return Robolectric.buildActivity(Saveshare_ImageActivity.class, new Intent().putExtra("Edit", "Frame")).setup().get();
    }

    private Intent next(Saveshare_ImageActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void previewShareWhatsAppInstagramAndHome() throws Exception {
        Saveshare_ImageActivity a = open();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        rate.findViewById(R.id.tv_later).performClick();
        assertFalse(rate.isShowing());

        a.finalimag.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView big = preview.findViewById(R.id.Image_dial);
        // assertSame proves the preview shows the very bitmap held in FrameUtils, not a copy
        // decoded from the file.
        assertSame(FrameUtils.Saveingbitmap, ((BitmapDrawable) big.getDrawable()).getBitmap());
        preview.findViewById(R.id.ok_bbtn).performClick();
        assertFalse(preview.isShowing());

        a.findViewById(R.id.btnShare).performClick();
        // The share button starts a chooser, and the ACTION_SEND inside it must stream the saved
        // file, checked by its name.
        Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("Cake_3_7.png"));
        a.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("com.whatsapp", next(a).getPackage());
        a.findViewById(R.id.btn_insta).performClick();
        Intent insta = next(a);
        assertEquals("com.instagram.android", insta.getPackage());
        assertNotNull(insta.getParcelableExtra(Intent.EXTRA_STREAM));

        // With activity checking on, Robolectric fails any start that nothing resolves, so the
        // WhatsApp and Instagram buttons fall back to their not-installed toasts. Checking is
        // turned off again so the home start below is not affected.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_insta).performClick();
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        a.findViewById(R.id.btnhome).performClick();
        Intent home = next(a);
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        // Home returns to the main screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateDialogStarsSubmitToFeedbackOrStore() throws Exception {
        Saveshare_ImageActivity a = open();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Submitting before any star is chosen keeps the dialog open.
        rate.findViewById(R.id.tv_submit).performClick();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.star_2).performClick();
        // Two stars turn the submit button into the feedback button. Pressing it opens the
        // feedback screen and closes the dialog.
        assertEquals(app.getString(R.string.rating_dialog_feedback_title), ((TextView) rate.findViewById(R.id.tv_submit)).getText().toString());
        rate.findViewById(R.id.tv_submit).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(a).getComponent().getClassName());
        assertFalse(rate.isShowing());

        Saveshare_ImageActivity b = open();
        Dialog rate2 = ShadowDialog.getLatestDialog();
        // A second activity built by open shows its own, distinct rate dialog.
        assertNotSame(rate, rate2);
        rate2.findViewById(R.id.star_5).performClick();
        rate2.findViewById(R.id.tv_submit).performClick();
        Intent store = next(b);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        // Five stars send the user to the store page and store true under orientation in the
        // mypref3 preferences, opened with mode 0. After that, a third open shows no new dialog,
        // so the latest dialog is still rate2.
        assertTrue(app.getSharedPreferences("mypref3", 0).getBoolean("orientation", false));
        open();
        assertSame(rate2, ShadowDialog.getLatestDialog());
    }
}
