// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the listener registered with Google Analytics for one origin. No analytics event ever arrives here.
package analyticsbridge;

import eventlog.EventLogger;
import eventlog.EventSinkRegistry;

public final class OriginListener {
    public EventSinkRegistry sinkRegistry;
    public EventLogger eventLogger;
}
