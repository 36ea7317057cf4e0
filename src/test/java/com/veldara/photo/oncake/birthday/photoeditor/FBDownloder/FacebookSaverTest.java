/*
 * Drives the Facebook saver screen: each test builds the main activity, finds its link fragment,
 * types a link and clicks fetch. It then waits for the options dialog, a saved file, a toast or a
 * started intent. Download, listing and delete checks all use the save folder that Utils fixes.
 * That folder is deleted before each test, so "Already Downloaded" and list counts see only the
 * current test's files.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.veldara.photo.oncake.birthday.photoeditor.Insta.Utils;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.TestApp;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookSaverTest {
    /**
     * The trailing video id becomes the saved name, 1234567890.mp4.
     */
    static final String VIDEO_PAGE = "https://www.facebook.com/watch/?v=1234567890";
    Main_Facebook_Activity activity;
    Fragment_Facebook fb;
    /**
     * Reading Utils' folder at field setup loads Utils before start() runs, so start() can place
     * storage relative to that folder.
     */
    final File saver = Utils.RootDirectoryFacebookShow;

    @Before
    public void start() {
        // Utils fixes the save folders when it first loads: the test's storage is put under them.
        ShadowEnvironment.setExternalStorageDirectory(saver.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        // Removes files saved by an earlier test, so a repeated page is not found already
        // downloaded.
        FileUtils.deleteQuietly(saver);
        Utils.checkfb = false;
        // setup() takes the activity through create, start and resume so its fragments can be
        // attached.
        activity = Robolectric.buildActivity(Main_Facebook_Activity.class).setup().get();
        fb = page(Fragment_Facebook.class);
    }

    <T extends Fragment> T page(Class<T> type) {
        // Idles the looper so pending fragment transactions commit before the list is read.
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        // The failure message names the fragment type that was not found.
        throw new AssertionError(type);
    }

    /**
     * Only types and clicks; callers wait for whatever result they expect.
     */
    void fetch(String link) {
        fb.mEt_text.setText(link);
        fb.mLogin_btn1.performClick();
    }

    Dialog offered(String link) {
        fetch(link);
        // Resolves once the fragment's options dialog is showing for this link.
        TestApp.idleUntil(() -> fb.dialog != null && fb.dialog.isShowing());
        return fb.dialog;
    }

    @Test
    public void downloadsAPastedVideoPageIntoTheFacebookFolder() {
        // The cl_sd option starts the save. The finished-download panel, mDialog, becoming visible
        // marks the end.
        offered(VIDEO_PAGE).findViewById(R.id.cl_sd).performClick();
        TestApp.idleUntil(() -> fb.mDialog.getVisibility() == View.VISIBLE);
        File saved = new File(saver, "1234567890.mp4");
        assertTrue(saved.length() > 0);
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        assertEquals("1234567890.mp4", fb.mTxtname.getText().toString());
        assertEquals(View.VISIBLE, fb.mPlay.getVisibility());
        // the media scan names the saved file
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());
        // the same page again: the saved file is found under the name it was saved as
        fetch(VIDEO_PAGE);
        TestApp.idleUntil(() -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The second fetch finds the file by its saved name, so no options dialog is opened.
        assertNull(fb.dialog);
    }

    @Test
    public void emptyNotALinkAndNonFacebookLinksAreRefused() {
        // Order matters: an empty field gives "Enter URL", while plain text and a link on another
        // host both give "Enter valid URL".
        fetch("");
        assertEquals("Enter URL", ShadowToast.getTextOfLatestToast());
        fetch("birthday cake");
        assertEquals("Enter valid URL", ShadowToast.getTextOfLatestToast());
        fetch("https://www.example.com/watch/?v=1234567890");
        // A count of 3 means each of the three clicks showed exactly one toast. The GONE check
        // shows the loading animation never started.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Enter valid URL", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fb.mLottie.getVisibility());
    }

    @Test
    public void pasteButtonPastesAFacebookLinkFromTheClipboard() {
        // An empty clipboard gives the same toast as an empty field. Once a link is on the
        // clipboard, paste fills the field with it.
        fb.mTv_paste.performClick();
        assertEquals("Enter URL", ShadowToast.getTextOfLatestToast());
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", VIDEO_PAGE));
        fb.mTv_paste.performClick();
        assertEquals(VIDEO_PAGE, fb.mEt_text.getText().toString());
    }

    @Test
    public void offlineShowsTheNoInternetDialog() {
        // A null active network stands for offline. Fetch then opens the no-internet dialog
        // instead of loading.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        fetch(VIDEO_PAGE);
        Dialog noNet = ShadowDialog.getLatestDialog();
        assertTrue(noNet.isShowing());
        // Clicking the dialog while still offline only repeats the check and shows the toast.
        noNet.findViewById(R.id.diloge_lay).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoOffersWatchAndAudio() {
        // The direct video address the page resolves to. Watch passes it to the player as "path"
        // without saving anything, and the options dialog is cleared.
        String video = "https://video.xx.fbcdn.net/v/bdaycake1.mp4";
        offered("https://m.facebook.com/story/videos/bdaycake1/").findViewById(R.id.cl_watch).performClick();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_View.class.getName(), watch.getComponent().getClassName());
        assertEquals(video, watch.getStringExtra("path"));
        assertNull(fb.dialog);

        offered("https://m.facebook.com/story/videos/bdaycake1/").findViewById(R.id.cl_audio).performClick();
        TestApp.idleUntil(() -> fb.mDialog.getVisibility() == View.VISIBLE);
        assertTrue(new File(saver, "bdaycake1.mp3").length() > 0);
        assertEquals("bdaycake1.mp3", fb.mTxtname.getText().toString());
        fb.mDialog.performClick();
        Intent listen = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listen.getAction());
        assertEquals("audio/*", listen.getType());
    }

    @Test
    public void imagePageDownloadsAtOnceAndOpensInTheViewer() {
        // A photo page skips the options dialog and saves straight away as <fbid>.jpg.
        fetch("https://www.facebook.com/photo/?fbid=5550001110");
        TestApp.idleUntil(() -> fb.mDialog.getVisibility() == View.VISIBLE);
        File saved = new File(saver, "5550001110.jpg");
        assertTrue(saved.length() > 0);
        // The play icon stays hidden for an image.
        assertEquals(View.GONE, fb.mPlay.getVisibility());
        fb.mDialog.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(saved.getPath(), view.getStringExtra("path"));

        // Opens the viewer with the same intent the finished panel started.
        View_Image_Activity viewer = Robolectric.buildActivity(View_Image_Activity.class, view).setup().get();
        assertEquals(View.VISIBLE, viewer.shareimg.getVisibility());
        viewer.shareimg.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://"));
        viewer.repost.performClick();
        // Repost targets the messaging app directly by its package name.
        assertEquals("com.whatsapp", shadowOf(viewer).getNextStartedActivity().getPackage());
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadsTabListsPlaysSharesAndDeletes() throws Exception {
        saver.mkdirs();
        File video = new File(saver, "old.mp4"), image = new File(saver, "new.jpg");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Files.write(image.toPath(), new byte[]{4, 5, 6});
        // Sets the video's modification time to 1000000 ms, older than the image's. The list is
        // newest first, so the video row is at position 1.
        video.setLastModified(1000000L);
        activity.fbvp.setCurrentItem(1);
        Fb_Download_Fragment_new downloads = page(Fb_Download_Fragment_new.class);
        RecyclerView list = downloads.rvfb;
        // Measure and layout are needed before view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, downloads.txtnodata.getVisibility());
        View videoRow = list.findViewHolderForAdapterPosition(1).itemView;

        videoRow.performClick();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.vp);
        // The preview pager opens at the clicked row's index.
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper();
        // Clicks every created page. Only the video page starts the player, which the null check
        // on the next started activity confirms.
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).findViewById(R.id.rrmain).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(video.getPath(), play.getStringExtra("path"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Video_View player = Robolectric.buildActivity(Video_View.class, play).setup().get();
        // No toast means the player accepted the path.
        assertNull(ShadowToast.getLatestToast());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        videoRow.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A video row shares as video/mp4.
        assertEquals("video/mp4", share.getType());

        videoRow.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the delete removes the file and shrinks the list from 2 to 1.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void howToSliderShowsItsThreeSlidesEachTime() {
        // Opens the how-to dialog twice. A count of 3 rather than 6 shows reopening does not
        // append the slides again.
        fb.imInfo.performClick();
        fb.dialog.dismiss();
        fb.imInfo.performClick();
        assertTrue(fb.dialog.isShowing());
        assertEquals(3, fb.slideModels.size());
        assertTrue(fb.dialog.findViewById(R.id.image_slider).isShown());
    }

    @Test
    public void playerWithoutAPathSaysSo() {
        // Started without a "path" extra, the player reports the error in a toast.
        Robolectric.buildActivity(Video_View.class).setup();
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
    }
}
