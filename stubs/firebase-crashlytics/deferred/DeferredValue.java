// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's merged holders (app.download.ui.AnalyticsListenerCallback, CallbackDispatcher) give it:
// a component that may arrive later, with the callback told once it is there. Here it never arrives.
package deferred;

public interface DeferredValue {
    interface Callback {
        void onAvailable(ValueProvider provider);
    }
}
