/*
 * Drives the feedback screen under Robolectric: it fills the title and description fields, clicks
 * send, and polls through TestApp.idleUntil until the expected toast, dialog state or cleared
 * field appears. Server behaviour is steered with TestApp.stubFail. The teardown repeats the
 * stubFail call that comes before every send expected to succeed, so each test starts from that
 * setting.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.EditText;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.TestApp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void tearDown() {
        TestApp.stubFail("/", 0, 0);
    }

    @Test
    public void aFailedSendLeavesTheTextForAnotherSend() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText title = a.findViewById(R.id.TextTitle);
        title.setText("Cake colours");
        ((EditText) a.findViewById(R.id.TextDescription)).setText("Less pink");
        // The first send gets a 500 from the stub. The test only waits for the progress dialog to
        // close, without checking a toast, before it arms a second failure with code 0.
        TestApp.stubFail("/api/feedback", 500, 1);
        a.findViewById(R.id.SendEmail).performClick();
        TestApp.idleUntil(() -> !a.dialog_ll.isShowing());
        TestApp.stubFail("/api/feedback", 0, 2);
        a.findViewById(R.id.SendEmail).performClick();
        // After the second failed send the screen points the user to the store. The title keeps
        // its text, so the same feedback can be sent again.
        TestApp.idleUntil(() -> "Please send feedback in play store".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.dialog_ll.isShowing());
        assertEquals("Cake colours", title.getText().toString());
        // With the stub back to its teardown setting, the same text goes through, and a cleared
        // title marks the success.
        TestApp.stubFail("/", 0, 0);
        a.findViewById(R.id.SendEmail).performClick();
        TestApp.idleUntil(() -> title.getText().length() == 0);
    }

    @Test
    public void sendsFeedbackOnlyWithTitleAndDescription() throws Exception {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText title = a.findViewById(R.id.TextTitle), description = a.findViewById(R.id.TextDescription);
        a.findViewById(R.id.SendEmail).performClick();
        assertEquals("Please enter a title.", ShadowToast.getTextOfLatestToast());
        title.setText("Cake colours");
        a.findViewById(R.id.SendEmail).performClick();
        assertEquals("Please enter a description.", ShadowToast.getTextOfLatestToast());

        // The nanoTime suffix makes this run's description unique. Without it, the check on the
        // file's last line could pass on a line written by an earlier run.
        String stamp = "More pink " + System.nanoTime();
        description.setText(stamp);
        a.findViewById(R.id.SendEmail).performClick();
        TestApp.idleUntil(() -> title.getText().length() == 0);
        assertEquals("Thank you for your feedback: Cake colours", ShadowToast.getTextOfLatestToast());
        assertEquals("", description.getText().toString());
        // The received-feedback file sits in the directory named by the stub.data property, with
        // stubs/data as the default. Its last line is taken as the record of this send.
        List<String> got = Files.readAllLines(Path.of(System.getProperty("stub.data", "stubs/data"), "feedback-received.txt"));
        String line = got.get(got.size() - 1);
        // Each field must follow a tab, so a match at the very start of the line does not count.
        // The whole line is used as the failure message.
        for (String field : new String[]{"title=Cake colours", "description=" + stamp, "device_name=" + Build.MODEL,
                "android_version=" + Build.VERSION.SDK_INT, "version=1.12", "package_name=" + a.getPackageName()})
            assertTrue(line, line.contains("\t" + field));
    }
}
