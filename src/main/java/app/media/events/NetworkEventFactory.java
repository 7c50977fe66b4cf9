/*
 * Creates an empty NetworkEvent builder, and separately marks a JobInfo builder as expedited.
 */
package app.media.events;

import android.app.job.JobInfo;
import android.media.metrics.NetworkEvent;

public final class NetworkEventFactory {
    public static NetworkEvent.Builder create() {
        return new NetworkEvent.Builder(); }

    public static void setExpedited(JobInfo.Builder jobInfo) {
        jobInfo.setExpedited(true); }
}
