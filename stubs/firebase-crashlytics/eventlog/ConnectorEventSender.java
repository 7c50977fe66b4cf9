// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the event logger that sends through the Google Analytics connector. No analytics here: nothing is sent.
package eventlog;

import android.os.Bundle;

import analyticshub.AnalyticsHub;

public final class ConnectorEventSender implements EventLogger {
    public final AnalyticsHub connector;

    public ConnectorEventSender(AnalyticsHub connector) {
        this.connector = connector;
    }

    @Override
    public void logEvent(Bundle metric) {
    }
}
