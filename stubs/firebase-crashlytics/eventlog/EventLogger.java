// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the logger of one analytics event.
package eventlog;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(Bundle metric);
}
