/*
 * Shared base for tracking backends: it stores the application, starts the subclass's performInit,
 * and holds events logged before initialization in a bounded queue guarded by this object's lock.
 * Subclasses supply performInit and sendEvent, and logEvent calls sendEvent directly once the
 * initialized flag is set.
 */
package analytics2;

import app.dispatch4.DispatchRunnable2;

import app.lifecycle2.Logger2;


import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTrackHandler implements TrackHandler {
    public static final Logger2 LOGGER = new Logger2("BaseTrackHandler");
    public Application application;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<PendingEvent> pendingEvents = new ArrayList<>();

    @Override
    public final void initialize(Application application2) {
        // Stored before performInit because subclasses read this.application during their init.
        this.application = application2;
        LOGGER.debug("No delay init, performInit right now");
        // A handler whose flag is already set skips performInit.
        if (!this.initialized.get()) {
            performInit(new DispatchRunnable2(this, 17));
        }
    }

    public abstract void performInit(DispatchRunnable2 dispatchRunnable);

    @Override
    public final void flush() {
    }

    public abstract void sendEvent(String eventId, HashMap<String, Object> parameters);

    @Override
    public final void logEvent(String eventId, HashMap<String, Object> parameters) {
        // Unlocked fast path once initialized; the second check under the lock keeps an event from
        // being queued after the flag has flipped.
        if (!this.initialized.get()) {
            synchronized (this) {
                if (!this.initialized.get()) {
                    // Queue the event until init completes, keeping at most 100
                    PendingEvent event = new PendingEvent(eventId, parameters);
                    // At capacity the oldest entry is evicted, so the 101st pre-init event
                    // displaces the first one.
                    if (this.pendingEvents.size() >= 100) {
                        this.pendingEvents.remove(0);
                    }
                    this.pendingEvents.add(event);
                    return;
                }
            }
        }
        sendEvent(eventId, parameters);
    }

    @Override
    public final void trackPageView() {
        // Logs a page_view with a fixed view_name through logEvent, so it is queued like any other
        // event before initialization.
        if (!TextUtils.isEmpty("RateStarsBottomSheetDialogFragment")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("view_name", "RateStarsBottomSheetDialogFragment");
            if (!TextUtils.isEmpty(null)) {
                params.put("view_simple_name", null);
            }
            logEvent("page_view", params);
        }
    }

    /**
     * Keeps the caller's map reference, not a copy, so later changes to that map show in the
     * queued event.
     */
    public static final class PendingEvent {
        public final String eventName;
        public final Map<String, Object> params;

        public PendingEvent(String eventName, HashMap<String, Object> params) {
            this.eventName = eventName;
            this.params = params;
        }
    }
}
