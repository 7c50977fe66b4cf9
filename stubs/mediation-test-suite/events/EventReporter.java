// Stand-in: Google Mobile Ads mediation test suite's event logger, under the name
// events.EventReporter that the merged holder app.ads.AdTestAdapter gives it. The suite is not
// served here, so an event is logged nowhere.
package events;

import android.content.Context;

public final class EventReporter {
    public static void report(TestEvent event, Context context) {
    }
}
