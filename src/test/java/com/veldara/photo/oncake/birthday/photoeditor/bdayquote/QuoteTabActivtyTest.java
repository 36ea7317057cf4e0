/*
 * Drives the birthday-quote screen under Robolectric, with TestApp answering its server requests
 * and its retry dialogs. One test makes the category and message requests fail and taps each retry
 * dialog's diloge_lay view until the tabs and every quote page have rows. Another reads the first
 * quote of the first tab and checks that its copy button fills the clipboard and its share button
 * starts a chooser. A third removes the active network before setup and expects the no-internet
 * message in place of the view pager.
 */
package com.veldara.photo.oncake.birthday.photoeditor.bdayquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteTabActivtyTest {

    /**
     * Runs after every test with the same stubFail call on the root path with zeros that the tests
     * use to let requests succeed again, so one test's stubbed failures do not carry into the
     * next.
     */
    @After
    public void tearDown() {
        TestApp.stubFail("/", 0, 0);
    }

    @Test
    public void failedAnswersEndTheLoadingAndEachRetryLoads() {
        String api = "/api/photo-collage-and-video-maker/name-on-birthday-cake/";
        // Code 0 makes the category request (category_type=4) find no server, so the first retry
        // dialog opens while the activity is still being set up.
        TestApp.stubFail(api + "category?category_type=4", 0, 2);
        QuoteTabActivty a = Robolectric.buildActivity(QuoteTabActivty.class).setup().get();
        // Null means there is no earlier dialog to skip, so the first retry dialog shown is
        // returned.
        Dialog offline = TestApp.retryDialog(null);
        // Once the failure is reported, the loading dialog must be closed, or it would stay behind
        // the retry dialog.
        assertFalse(a.progressdialog.isShowing());
        // The no-server stub is cleared before the 500 stub is set, so the retry meets the error
        // code and not the earlier failure.
        TestApp.stubFail("/", 0, 0);
        TestApp.stubFail(api + "category?category_type=4", 500, 1);
        // The tap must dismiss its own dialog; passing the old dialog to retryDialog keeps it from
        // being returned again.
        offline.findViewById(R.id.diloge_lay).performClick();
        assertFalse(offline.isShowing());
        Dialog error = TestApp.retryDialog(offline);
        assertFalse(a.progressdialog.isShowing());

        // The categories load; a quote page that got an error code loads at its own retry.
        TestApp.stubFail(api + "birthday-message", 500, 1);
        error.findViewById(R.id.diloge_lay).performClick();
        Dialog page = TestApp.retryDialog(error);
        // The categories loaded on this retry, so all three tabs exist even though the message
        // page failed.
        assertEquals(3, a.tablayout.getTabCount());
        page.findViewById(R.id.diloge_lay).performClick();
        assertFalse(page.isShowing());
        // Each fragment is cast to QuoteFragment, so this wait holds only while the manager hosts
        // nothing but quote pages; it ends once every page has an adapter with at least one row.
        TestApp.idleUntil(() -> a.getSupportFragmentManager().getFragments().stream().allMatch(f ->
                ((QuoteFragment) f).mrecyclerView.getAdapter() != null && ((QuoteFragment) f).mrecyclerView.getAdapter().getItemCount() > 0));
    }

    @Test
    public void readsCopiesAndSharesTheQuotesOfACategory() {
        QuoteTabActivty a = Robolectric.buildActivity(QuoteTabActivty.class).setup().get();
        // The categories arrive asynchronously, so the tabs are counted only after the pager has
        // an adapter.
        TestApp.idleUntil(() -> a.viewPager.getAdapter() != null);
        assertEquals(3, a.tablayout.getTabCount());
        assertEquals("For Family", a.tablayout.getTabAt(1).getText());
        QuoteFragment page = (QuoteFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Rows are bound only after layout, so holder 0 may be null until the looper has run.
        TestApp.idleUntil(() -> page.mrecyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = page.mrecyclerView.findViewHolderForAdapterPosition(0);
        String quote = "Happy birthday! May your day be as bright as your smile.";
        assertEquals(quote, ((TextView) row.itemView.findViewById(R.id.tv_cat_qoute)).getText().toString());

        // Copy places the quote's text in the clipboard's first item and shows a toast.
        row.itemView.findViewById(R.id.cat_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote Copied", ShadowToast.getTextOfLatestToast());

        // Share wraps a text/plain send intent that carries the quote inside an ACTION_CHOOSER
        // intent.
        row.itemView.findViewById(R.id.cat_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutNetworkShowsNoInternet() {
        ActivityController<QuoteTabActivty> c = Robolectric.buildActivity(QuoteTabActivty.class);
        // The network is removed before setup(), so the screen finds no connection from its first
        // lifecycle step.
        shadowOf((ConnectivityManager) c.get().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        QuoteTabActivty a = c.setup().get();
        // Without a network no view pager is inflated; the message is the first child of the
        // content view's first child.
        assertNull(a.findViewById(R.id.view_pager));
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.quote_no_internet), ((TextView) page.getChildAt(0)).getText().toString());
    }
}
