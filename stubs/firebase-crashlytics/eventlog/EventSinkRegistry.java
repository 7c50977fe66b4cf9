// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the receiver that keeps the breadcrumb sinks that analytics events go to.
package eventlog;

import java.util.ArrayList;
import java.util.List;

import eventsink.EventSink;

public final class EventSinkRegistry {
    public final List<EventSink> sinks = new ArrayList<>();

    public void register(EventSink sink) {
        sinks.add(sink);
    }
}
