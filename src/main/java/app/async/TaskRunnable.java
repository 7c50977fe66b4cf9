/*
 * Runs one of six actions on target, chosen by type when run is called. Type 0 performs a
 * MediaRouter deferred task, 1 executes a QueuedTask, 2 grants all four Firebase consent types,
 * and 3 updates the speed-test screen after a finished test. Type 4 starts DelayedStart's target,
 * and any other value fetches the advertising ID and continues on the UI thread. The target's
 * runtime type must match type, or the cast throws ClassCastException. The default case calls
 * AdvertisingIdClient, which must not run on the main thread.
 */
package app.async;

import android.os.Bundle;
import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;

import java.io.IOException;
import java.util.EnumMap;

import analytics2.FirebaseTrackHandler;
import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.movecopy.DeferredAction;
import tasks.QueuedTask;
import widget.DelayedStart;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // type is fixed at construction, so each instance always takes the same branch.
        switch (type) {
            case 0:
                ((MediaRouter.DeferredTask) target).perform();
                return;
            case 1:
                QueuedTask.execute((QueuedTask) target);
                return;
            case 2:
                {
                    // Grant every consent type and pass the result to Analytics.
                    FirebaseTrackHandler bridge = (FirebaseTrackHandler) target;
                    // EnumMap keeps entries in enum declaration order regardless of insertion
                    // order.
                    EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent =
                            new EnumMap<>(FirebaseAnalytics.ConsentType.class);
                    FirebaseAnalytics.ConsentType analyticsStorage = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE;
                    FirebaseAnalytics.ConsentStatus granted = FirebaseAnalytics.ConsentStatus.GRANTED;
                    consent.put(analyticsStorage, granted);
                    FirebaseAnalytics.ConsentType adStorage = FirebaseAnalytics.ConsentType.AD_STORAGE;
                    consent.put(adStorage, granted);
                    FirebaseAnalytics.ConsentType adUserData = FirebaseAnalytics.ConsentType.AD_USER_DATA;
                    consent.put(adUserData, granted);
                    FirebaseAnalytics.ConsentType adPersonalization = FirebaseAnalytics.ConsentType.AD_PERSONALIZATION;
                    consent.put(adPersonalization, granted);
                    FirebaseAnalytics analytics = bridge.firebaseAnalytics;
                    Bundle bundle = new Bundle();
                    // Each status maps to a string by ordinal: 0 gives "granted", 1 gives
                    // "denied", any other ordinal or a null entry leaves the key out. The same
                    // rule repeats for the other three types.
                    FirebaseAnalytics.ConsentStatus adStorageStatus = consent.get(adStorage);
                    if (adStorageStatus != null) {
                        int ordinal = adStorageStatus.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                bundle.putString("ad_storage", "denied");
                            }
                        } else {
                            bundle.putString("ad_storage", "granted");
                        }
                    }
                    FirebaseAnalytics.ConsentStatus analyticsStorageStatus = consent.get(analyticsStorage);
                    if (analyticsStorageStatus != null) {
                        int ordinal = analyticsStorageStatus.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                bundle.putString("analytics_storage", "denied");
                            }
                        } else {
                            bundle.putString("analytics_storage", "granted");
                        }
                    }
                    FirebaseAnalytics.ConsentStatus adUserDataStatus = consent.get(adUserData);
                    if (adUserDataStatus != null) {
                        int ordinal = adUserDataStatus.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                bundle.putString("ad_user_data", "denied");
                            }
                        } else {
                            bundle.putString("ad_user_data", "granted");
                        }
                    }
                    FirebaseAnalytics.ConsentStatus adPersonalizationStatus = consent.get(adPersonalization);
                    if (adPersonalizationStatus != null) {
                        int ordinal = adPersonalizationStatus.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                bundle.putString("ad_personalization", "denied");
                            }
                        } else {
                            bundle.putString("ad_personalization", "granted");
                        }
                    }
                    // All four consent types are passed to Firebase as GRANTED.
                    analytics.setConsent(consent);
                    return;
                }
            case 3:
                {
                    NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) target;
                    EventTracker.getInstance().trackEvent("speed_test_complete", null);
                    // When the test completes, the gauge is hidden and the restart animation is shown
                    // (a restart shows the gauge and hides it again).
                    activity.gaugeView.setVisibility(View.INVISIBLE);
                    activity.lottieContainer.setVisibility(View.VISIBLE);
                    // The extra view is shown and the hint removed from layout only when the
                    // setting is off; when it is on, both keep their current visibility.
                    if (!activity.settingsProvider.get().isEnabled()) {
                        activity.extraView.setVisibility(View.VISIBLE);
                        activity.hintView.setVisibility(View.GONE);
                    }
                    return;
                }
            case 4:
                ((DelayedStart) target).target.start();
                return;
            default:
                {
                    MiscInfoActivity activity = (MiscInfoActivity) target;
                    Logger2 logger = MiscInfoActivity.logger;
                    try {
                        // getAdvertisingIdInfo blocks while it queries Play services. Its ID is
                        // stored on the activity before DeferredAction type 2 runs on the UI
                        // thread.
                        activity.deviceAdvertisingId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
                        // Reached only on success; on any of the caught exceptions,
                        // deviceAdvertisingId keeps its earlier value and no UI-thread work is
                        // posted.
                        activity.runOnUiThread(new DeferredAction(activity, 2));
                    } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                        // Advertising ID is unavailable; leave it unset.
                    }
                    return;
                }
        }
    }
}
