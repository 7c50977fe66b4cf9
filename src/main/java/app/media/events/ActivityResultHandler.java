/*
 * Acts as a listener-list event and an activity-result callback, and offers a static
 * append-then-log helper; neither instance method changes any state.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import androidx.activity.result.ActivityResult;

import app.qrscan.CaptureFragment;
import app.lifecycle2.Logger2;
import listeners.ListenerList;
import app.result.ActivityResultListener;

public final class ActivityResultHandler
implements ListenerList.Event, ActivityResultListener {

    @Override
    public void onActivityResult(Object object) {
        ActivityResult activityResult = (ActivityResult) object;
        Logger2 logger = CaptureFragment.LOG;
    }

    /**
     * Appends the decimal text of value to the caller's builder, which keeps the added text, then
     * logs the builder's whole content.
     */
    public static void appendAndSend(StringBuilder builder, int value, Logger2 logger2) {
        builder = builder.append(value);
        logger2.log(builder.toString());
    }

    @Override
    public void invoke(Object object) {
        ((AnalyticsListener) object).getClass();
    }
}
