// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the event logger that waits for the sender; it hands each event on to it.
package eventlog;

import android.os.Bundle;

public final class TimedEventLogger implements EventLogger {
    public final EventLogger sender;

    public TimedEventLogger(EventLogger sender) {
        this.sender = sender;
    }

    @Override
    public void logEvent(Bundle metric) {
        sender.logEvent(metric);
    }
}
