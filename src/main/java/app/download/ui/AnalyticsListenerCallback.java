/*
 * Routes one callback object to several unrelated listener interfaces, and each implemented method
 * casts the shared target to the type that interface expects. The location, lazy-value,
 * listener-event and activity-result methods each forward to a single call on the cast target.
 * onAvailable does the most work once the analytics hub becomes available. It registers an origin
 * listener, trying the "clx" origin first and then "crash". On success it copies the relay's
 * pending event sinks into a new registry, then installs that registry and a timed event logger on
 * both the listener and the relay.
 */
package app.download.ui;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import analyticsbridge.AnalyticsRelay;
import analyticsbridge.OriginListener;
import analyticshub.AnalyticsHub;
import analyticshub.ListenerHandle;
import crashlog.CrashLogger;
import deferred.DeferredValue;
import deferred.ValueProvider;
import eventlog.ConnectorEventSender;
import eventlog.EventSinkRegistry;
import eventlog.TimedEventLogger;
import eventsink.EventSink;
import weather.GeoRequestParamInfo;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.TimeUnit;

public final class AnalyticsListenerCallback implements permission.PermissionRequester.LocationCallback, LazyValue, ListenerSet.Event, DeferredValue.Callback, ActivityResultCallback {

    /**
     * Held as Object so one class can serve every interface; each method casts it, so building
     * this with a target of the wrong type for the method later called throws ClassCastException.
     */
    public final Object target;

    public AnalyticsListenerCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(GeoRequestParamInfo mission) {
        WebBrowserTabFragment instance = (WebBrowserTabFragment) target;
        instance.presenterDelegate.getPresenter().showSource(mission);
    }

    @Override
    public Object get() {
        // Nothing is cached here, so each get() call asks the cast target again.
        return WaterfallLoader.a((WaterfallLoader) target);
    }

    @Override
    public void invoke(Object listener) {
        CueGroup cue = (CueGroup) target;
        io.bidmachine.media3.exoplayer.l0_2.d_2.c(cue, (Player.Listener) listener);
    }

    @Override
    public void onActivityResult(Object result) {
        MainActivity instance = (MainActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // The work is deferred through runAfterResume with RoutedRunnable kind 2 rather than run
        // inline.
        instance.runAfterResume(new RoutedRunnable(instance, 2));
    }

    @Override
    public void onAvailable(ValueProvider analyticsConnectorProvider) {
        AnalyticsRelay crashlytigsNative = (AnalyticsRelay) target;
        CrashLogger logger = CrashLogger.instance;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsHub analyticsConnector = (AnalyticsHub) analyticsConnectorProvider.get();
        ConnectorEventSender firebaseConnector = new ConnectorEventSender(analyticsConnector);
        OriginListener connectorAdapter = new OriginListener();

        // A null handle means registration under that origin failed. Only then is a second attempt
        // made under "crash", and success there is followed by a warning that advises an SDK
        // update.
        ListenerHandle listener = analyticsConnector.registerListener("clx", connectorAdapter);
        if (listener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            listener = analyticsConnector.registerListener("crash", connectorAdapter);
            if (listener != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        if (listener != null) {
            logger.debug("Registered Firebase Analytics listener.");
            EventSinkRegistry firebaseEventReceiver = new EventSinkRegistry();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            TimedEventLogger analyticsEventLogger = new TimedEventLogger(firebaseConnector);
            // Locking the relay makes the copy of pendingSinks and the swap of sinkRegistry and
            // eventLogger one step for any other code that synchronizes on the same relay.
            synchronized (crashlytigsNative) {
                for (Object event : crashlytigsNative.pendingSinks) {
                    firebaseEventReceiver.register((EventSink) event);
                }

                // The listener and the relay get the same registry and logger instances, so events
                // routed through either reach the same sinks.
                connectorAdapter.sinkRegistry = firebaseEventReceiver;
                connectorAdapter.eventLogger = analyticsEventLogger;
                crashlytigsNative.sinkRegistry = firebaseEventReceiver;
                crashlytigsNative.eventLogger = analyticsEventLogger;
            }
        } else {
            // Reached only when both the "clx" and "crash" registrations returned null.
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

}
