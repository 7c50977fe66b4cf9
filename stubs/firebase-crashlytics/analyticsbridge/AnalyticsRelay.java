// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the proxy that hands analytics events and breadcrumbs on once Google Analytics is there. It never is
// here, so the sinks stay pending and nothing is logged.
package analyticsbridge;

import java.util.ArrayList;
import java.util.List;

import eventlog.EventLogger;
import eventlog.EventSinkRegistry;

public final class AnalyticsRelay {
    public final List<Object> pendingSinks = new ArrayList<>();
    public EventSinkRegistry sinkRegistry;
    public EventLogger eventLogger;
}
