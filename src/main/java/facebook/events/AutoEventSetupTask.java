package facebook.events;

import android.os.Bundle;

import app.crash.CrashShield;

import com.facebook.GraphRequest;

import org.json.JSONObject;

/**
 * Asks the server whether auto event setup is enabled for this app and advertiser id, and caches
 * the answer with the start time.
 */
public final class AutoEventSetupTask implements Runnable {
    public final long startTime;

    public AutoEventSetupTask(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        // The cached timestamp is the time given at construction, not the time the reply arrives.
        long now = this.startTime;
        // Once a failure has been reported for AutoEventSetupSettings, every later run does
        // nothing and leaves inProgress unchanged.
        if (!CrashShield.isReported(AutoEventSetupSettings.class)) {
            try {
                if (AutoEventSetupSettings.featureGate.isEnabled()) {
                    com.facebook.internal.u_2 settingsManager = com.facebook.internal.u_2.a;
                    com.facebook.internal.t_2 settings = com.facebook.internal.u_2.f(AppIdProvider.getApplicationId(), false);
                    // With no settings, a cleared flag or no advertiser id, no request is sent and
                    // nothing is cached.
                    if (settings != null) {
                        if (settings.j) {
                            com.facebook.internal.b_2 attributionIdentifiers = com.facebook.internal.b_2.a_2.a(
                                    AppIdProvider.getContext());
                            String advertiserId = attributionIdentifiers != null && attributionIdentifiers.a() != null ? attributionIdentifiers.a() : null;
                            if (advertiserId != null) {
                                Bundle restrictiveParamsQuery = new Bundle();
                                restrictiveParamsQuery.putString("advertiser_id", advertiserId);
                                restrictiveParamsQuery.putString("fields", "auto_event_setup_enabled");
                                String POST = GraphRequest.j;
                                GraphRequest eventSetupQuery = GraphRequest.c_2.g(null, "app", null);
                                eventSetupQuery.d = restrictiveParamsQuery;
                                GraphResponse response = eventSetupQuery.c();
                                JSONObject responseJSON = response.b;
                                if (responseJSON != null) {
                                    AutoEventSetupSettings.Setting eventSetup = AutoEventSetupSettings.pendingSetting;
                                    // A reply without the field counts as disabled.
                                    eventSetup.enabled = responseJSON.optBoolean("auto_event_setup_enabled", false);
                                    eventSetup.timestamp = now;
                                    AutoEventSetupSettings.cache.store(eventSetup);
                                }
                            }
                        }
                    }
                }

                // This is reached on every normal exit, including the skipped paths. A thrown
                // error jumps to the catch and leaves the flag as it was.
                AutoEventSetupSettings.inProgress.set(false);
            } catch (Throwable e) {
                CrashShield.report(AutoEventSetupSettings.class, e);
            }
        }
    }
}
