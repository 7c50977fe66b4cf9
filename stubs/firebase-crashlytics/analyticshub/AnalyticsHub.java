// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the Google Analytics connector. Analytics isn't here: no listener is registered (null is given).
package analyticshub;

import analyticsbridge.OriginListener;

public interface AnalyticsHub {
    ListenerHandle registerListener(String origin, OriginListener listener);
}
