package com.sollevik.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sollevik.DeviceStartRunner;

import one.browser.video.downloader.web.navigation.R;

/**
 * The feedback screen: a message with a contact and a type is handed to the presenter's send task;
 * the feedback server's stand-in delivers nothing, so the screen reports the failure and keeps the
 * form. A message under ten characters is refused before anything is sent.
 */
@RunWith(DeviceStartRunner.class)
public class OBFeedbackActivityTest {

    @Test
    public void submittedFeedbackIsSentAndAFailedSendKeepsTheForm() throws Exception {
        OBFeedbackActivity activity = open();
        activity.contentEditText.setText("Downloads stop at half way");
        activity.contactEditText.setText("user@example.com");
        assertTrue(activity.submitButton.isEnabled());

        activity.submitButton.performClick();
        String failed = activity.getString(R.string.feedback_sent_failed_hint);
        assertEquals(failed, await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("feedback_progress_dialog"));
        assertEquals("Downloads stop at half way", activity.contentEditText.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortFeedbackIsRefused() {
        OBFeedbackActivity activity = open();
        activity.contentEditText.setText("too short");
        activity.contactEditText.setText("user@example.com");
        assertFalse(activity.submitButton.isEnabled());

        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_no_content_prompt, 10), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("feedback_progress_dialog"));
    }

    /** The screen as the download hint opens it, with the "Crash" type chosen. */
    private static OBFeedbackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OBFeedbackActivity.class)
                .putExtra("open_for_feedback_type", "Crash");
        return Robolectric.buildActivity(OBFeedbackActivity.class, intent).setup().get();
    }

    /** The send task runs on a background thread and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
