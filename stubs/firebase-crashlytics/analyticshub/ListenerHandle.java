// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the handle of a listener registered with Google Analytics.
package analyticshub;

public interface ListenerHandle {
}
