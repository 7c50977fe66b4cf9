// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// the provider of a component that has arrived.
package deferred;

public interface ValueProvider {
    Object get();
}
