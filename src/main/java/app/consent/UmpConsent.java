package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.applovin.impl.ga_2;
import com.facebook.login.t_2;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.ConsentInfoUpdatedRunnable;
import com.ironsource.mj_2;

import app.media.MediaCallbackAdapter;

import java.util.Arrays;
import java.util.HashSet;

import ads.mediation.TimeUtils;

import app.lifecycle2.Logger2;

/**
 * UMP consent handling: requests consent info updates, shows the consent form when required
 * and caches the last consent status.
 */
public final class UmpConsent {

    public static final Logger2 LOG = new Logger2("AdsUmp");

    /**
     * These are upper-case two-letter codes, and HashSet lookups are case-sensitive.
     */
    public static final HashSet<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR",
            "HU", "IE", "IS", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SE", "SI",
            "SK", "UK"));
    /**
     * Consent info fetched less than this many milliseconds ago is reused by {@code handleUmp}
     * instead of being requested again.
     */
    private static final long UMP_ORDERED_CACHE_WINDOW_MS = 10 * 60 * 1000L;

    /**
     * This is a SystemClock.elapsedRealtime timestamp, and 0 keeps handleUmp off the cached path.
     * With the 600,000 ms window, a value set 9 minutes ago is reused, while one set 11 minutes
     * ago leads to a new request.
     */
    public static long lastShownMillis = 0L;
    public static Boolean cachedFlag = null;
    /**
     * When true, requestUmp forces the EEA debug geography, but only if a test device id is found.
     */
    public static boolean debugMode = false;

    //SharedPreferences keys
    static final String SP_TH_UMP_CONFIG = "th_ump_config";
    /**
     * The stored value is a status name string, not an int code. LastConsentStore converts between
     * the two.
     */
    static final String SP_KEY_LAST_CONSENT_STATUS = "last_consent_status";
    static final String SP_KEY_USE_LAST_CONSENT_STATUS_ENABLED = "use_last_consent_status_enabled";

    /** Shared "already timed out" flag observed by both UMP callbacks. */
    public static final class TimeoutState {
        /**
         * Volatile, so both listeners see a write made on another thread.
         */
        public volatile boolean timedOut = false;
    }

    /**
     * Handles UMP consent. When the cached last consent status may be reused, completes the
     * callback immediately and refreshes the consent info in the background; when consent info
     * was fetched recently, shows the form if required; otherwise requests the consent info.
     *
     * @param activity activity used by UMP
     * @param callback notified about the progress of consent handling
     */
    public static void handleUmp(Activity activity, ConsentCallback callback) {
        int lastConsentStatus = LastConsentStore.getLastConsentStatus(activity);
        boolean shouldUseLastConsentStatus = shouldUseLastConsentStatus(activity);
        LOG.info("==> handleUmp"
                + ", lastConsentStatus: " + MediaCallbackAdapter.toStatusName(lastConsentStatus)
                + ", shouldUseLastConsentStatus: " + shouldUseLastConsentStatus);

        int consentStatus = LastConsentStore.getLastConsentStatus(activity);
        // The fast path needs the config switch plus a cached NotRequired or Obtained. REQUIRED or
        // UNKNOWN go through the normal flow so the form can still be shown.
        if (shouldUseLastConsentStatus(activity)
                && (consentStatus == LastConsentStore.NOT_REQUIRED || consentStatus == LastConsentStore.OBTAINED)) {
            LOG.info("Ump is already handled, call onNetworkRequestComplete and onComplete immediately"
                    + " and requestUmp in background to update latest consent status");
            // The callback completes before the refresh starts. Null runnables mean the refresh
            // result only updates the cache.
            callback.onNetworkRequestComplete();
            callback.onComplete();
            requestUmp(activity, null, null);
            return;
        }

        // This is elapsed time, so wall-clock changes do not affect the window. lastShownMillis of
        // 0 always takes the request branch.
        boolean canRequestAds = lastShownMillis > 0L && (SystemClock.elapsedRealtime() - lastShownMillis) < UMP_ORDERED_CACHE_WINDOW_MS;
        // UNKNOWN means there is no usable consent info in this process, so a fresh request is
        // made instead.
        if (canRequestAds && UserMessagingPlatform.getConsentInformation(activity).getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) {
            LOG.info("Has cached ump, just show");
            // ConsentFormShownListener completes the callback whether or not dismissal has an error.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormShownListener(activity, callback));
            // This is posted to the main thread 200 ms later, independently of the form listener's
            // outcome.
            new Handler(Looper.getMainLooper()).postDelayed(new ga_2(callback, 4), 200);
        } else {
            // Unlike the fast path, both outcomes get a runnable here.
            requestUmp(activity, new ConsentInfoUpdatedRunnable(1, callback, activity), new mj_2(callback, 3));
        }
    }

    //region handleUmp request helpers

    /**
     * @return {@code true} when {@code th_ump_config} has
     *         {@code use_last_consent_status_enabled=true}; used to gate the
     *         handled-UMP fast path
     */
    private static boolean shouldUseLastConsentStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_TH_UMP_CONFIG, Context.MODE_PRIVATE);
        // A missing key reads as false, so the fast path stays off until the config enables it
        // explicitly.
        return null != preferences && preferences.getBoolean(SP_KEY_USE_LAST_CONSENT_STATUS_ENABLED, false);
    }

    /**
     * Formats the state of a {@link ConsentInformation} into a single string for logging.
     *
     * @param consentInformation consent information to describe
     * @return readable description of the consent information
     */
    public static String describeConsentInfo(ConsentInformation consentInformation) {
        // The raw UMP value is printed next to its mapped name. UMP ints are not LastConsentStore
        // codes and go through toConsentStatusCode.
        return "canRequest: " + consentInformation.canRequestAds()
                + ", consentStatus: " + consentInformation.getConsentStatus() + "("
                + MediaCallbackAdapter.toStatusName(toConsentStatusCode(consentInformation.getConsentStatus())) + ")"
                + ", isConsentFormAvailable: " + consentInformation.isConsentFormAvailable()
                + ", PrivacyOptionsRequirementStatus: " + consentInformation.getPrivacyOptionsRequirementStatus().name();
    }

    /**
     * @return the current UMP consent status as one of the {@link LastConsentStore} status codes
     */
    public static int getConsentStatusCode(Context context) {
        int consentStatus = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        return toConsentStatusCode(consentStatus);
    }

    // Maps a UMP ConsentStatus value to a LastConsentStore status code.
    private static int toConsentStatusCode(int consentStatus) {
        // Any unrecognised value, including UMP's own UNKNOWN, yields LastConsentStore.UNKNOWN.
        switch (consentStatus) {
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                return LastConsentStore.NOT_REQUIRED;
            case ConsentInformation.ConsentStatus.REQUIRED:
                return LastConsentStore.REQUIRED;
            case ConsentInformation.ConsentStatus.OBTAINED:
                return LastConsentStore.OBTAINED;
            default:
                return LastConsentStore.UNKNOWN;
        }
    }

    /**
     * @return the stored IAB TCF consent string, or {@code null} when there is none
     */
    public static String getTcString(Context context) {
        // Package name plus "_preferences" is Android's default shared preferences file, where IAB
        // TCF keys are stored. This returns null when the key is absent.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        if (null == preferences) {
            return null;
        }
        return preferences.getString("IABTCF_TCString", null);
    }

    /**
     * Requests a UMP consent info update with a 10 second timeout. The success or failure
     * runnable is only run when the timeout has not fired yet.
     *
     * @param activity activity used by UMP SDK
     * @param successRunnable run after a successful update, may be null
     * @param failureRunnable run after a failed update, may be null
     */
    public static void requestUmp(Activity activity, final Runnable successRunnable, final Runnable failureRunnable) {
        LOG.info("==> requestUmp");
        // Null leaves the request without debug settings, so the real geography is used.
        ConsentDebugSettings consentDebugSettings = null;
        if (debugMode) {
            String testDeviceId = TimeUtils.getTestDeviceId(activity);
            if (testDeviceId != null) {
                consentDebugSettings = new ConsentDebugSettings.Builder(activity.getApplicationContext())
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(testDeviceId)
                        .build();
            }
            app.logging.LogHelper.log("IsDebugGeographyEeaEnabled: YES, TestDeviceId: ", testDeviceId, LOG);
        }
        // Requests are never tagged as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(consentDebugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity.getApplicationContext());
        LOG.info("RequestConsentInfoUpdate start, " + describeConsentInfo(consentInformation));

        // A new Handler per request means removeCallbacksAndMessages(null) in the listeners clears
        // only this request's timeout.
        Handler handler = new Handler(Looper.getMainLooper());
        // Share the timeout state between both callbacks so a late SDK callback after timeout will not continue.
        final TimeoutState timeoutState = new TimeoutState();

        // This is 10 seconds. A callback arriving later than that still refreshes the cache but
        // skips its runnable.
        final long timeoutMs = 10000L;
        t_2 TimeoutRunnable = new t_2(3, timeoutState, failureRunnable);
        // The timeout is posted before the request starts, so it runs from request start and
        // cannot be missed by an instant callback.
        handler.postDelayed(TimeoutRunnable, timeoutMs);
        consentInformation.requestConsentInfoUpdate(activity, params,
                new RequestUmpSuccessListener(handler, consentInformation, activity, timeoutState, successRunnable),
                new RequestUmpFailureListener(handler, consentInformation, timeoutState, failureRunnable));
    }

    //endregion
}
