// Stand-in for ExoPlayer's media period queue (exoplayer-core's MediaPeriodQueue, package-private in
// the library), under the name that the program's holder app.dispatch4.TaskRunnable10 gives it: the
// analytics collector that each queue update is posted to. The program never makes one, so no
// queue is tracked.
package player;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public class PlaybackTracker {
    public AnalyticsCollector queueTracker;
}
