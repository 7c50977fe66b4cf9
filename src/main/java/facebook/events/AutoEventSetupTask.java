/*
 * Runs one background check of whether automatic event setup is enabled for this device, asking
 * only when the feature gate is on and the fetched app settings enable codeless events. It sends
 * the device's advertiser id to the Graph API "app" path and writes the answer and the start time
 * into the shared pending setting, which is then stored in the cache. Each run that does not throw
 * clears the inProgress flag at the end. Any throwable goes to CrashShield, and once a report
 * exists for AutoEventSetupSettings, later runs do nothing.
 */
package facebook.events;

import android.os.Bundle;

import app.crash.CrashShield;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import org.json.JSONObject;

public final class AutoEventSetupTask implements Runnable {
    /**
     * Timestamp stored with the result: it is taken when the task is built, not when the response
     * arrives.
     */
    public final long startTime;

    public AutoEventSetupTask(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        long now = this.startTime;
        // When this skips the run, inProgress is left as it was.
        if (!CrashShield.isReported(AutoEventSetupSettings.class)) {
            try {
                if (AutoEventSetupSettings.featureGate.isEnabled()) {
                    FetchedAppSettingsManager settingsManager = FetchedAppSettingsManager.INSTANCE;
                    FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                    // Null settings end the run without a request.
                    if (settings != null) {
                        if (settings.getCodelessEventsEnabled()) {
                            AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.Companion.getAttributionIdentifiers(
                                    FacebookSdk.getApplicationContext());
                            // Null if either the identifiers or their advertiser id are missing,
                            // and then no request is sent.
                            String advertiserId = attributionIdentifiers != null && attributionIdentifiers.getAndroidAdvertiserId() != null ? attributionIdentifiers.getAndroidAdvertiserId() : null;
                            if (advertiserId != null) {
                                Bundle restrictiveParamsQuery = new Bundle();
                                restrictiveParamsQuery.putString("advertiser_id", advertiserId);
                                restrictiveParamsQuery.putString("fields", "auto_event_setup_enabled");
                                GraphRequest.Companion companion = GraphRequest.Companion;
                                GraphRequest eventSetupQuery = companion.newGraphPathRequest(null, "app", null);
                                eventSetupQuery.setParameters(restrictiveParamsQuery);
                                // Synchronous call that blocks the running thread until the
                                // response arrives.
                                GraphResponse response = eventSetupQuery.executeAndWait();
                                JSONObject responseJSON = response.getJSONObject();
                                if (responseJSON != null) {
                                    // Mutates the shared pendingSetting object in place before
                                    // caching it.
                                    AutoEventSetupSettings.Setting eventSetup = AutoEventSetupSettings.pendingSetting;
                                    // A missing or non-boolean field reads as false.
                                    eventSetup.enabled = responseJSON.optBoolean("auto_event_setup_enabled", false);
                                    eventSetup.timestamp = now;
                                    AutoEventSetupSettings.cache.store(eventSetup);
                                }
                            }
                        }
                    }
                }

                // Reached on every path that does not throw, including the skipped-gate and
                // missing-id cases; after a throw the flag stays set.
                AutoEventSetupSettings.inProgress.set(false);
            } catch (Throwable e) {
                CrashShield.report(AutoEventSetupSettings.class, e);
            }
        }
    }
}
