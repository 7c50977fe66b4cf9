/*
 * Coordinates the UMP consent flow. handleUmp either completes at once from a cached status, shows
 * the form using recent consent info, or asks the network again through requestUmp. A status
 * appears in three forms: the SDK value, an internal code from 1 to 4, and a name stored in the
 * th_ump_config preferences. The listeners created here store that name after each request or form
 * dismissal. Each requestUmp call gets its own main-thread timeout handler and TimeoutState.
 */
package consent;

import ads.AdsUtils;

import app.dispatch4.ActionRunnable7;
import app.dispatch4.DispatchTask2;
import app.lifecycle2.Logger2;
import app.logging.LogHelper;
import app.media.MediaCallbackAdapter;
import app.vault.transfer.ExportAction;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.E_2;
import com.ironsource.P_2;

import java.util.Arrays;
import java.util.HashSet;

public final class UmpManager {
    public static final String LAST_CONSENT_STATUS = "last_consent_status";
    /**
     * Preference file holding the cached consent status name and the
     * use_last_consent_status_enabled flag.
     */
    public static final String UMP_CONFIG_SP = "th_ump_config";
    public static final HashSet eeaCountryCodes = new HashSet<String>(Arrays.asList("AT", "BE", "BG", "CZ", "CY", "DK", "DE", "EE", "EL", "ES", "FI", "FR", "HR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SI", "SK", "SE", "UK"));
    private static final String TAG = "AdsUmp";
    // static fields
    public static Boolean cachedValue;
    /**
     * When set, requestUmp asks for EEA debug geography for this device's hashed ID.
     */
    public static boolean debugMode;
    public static final Logger2 logger = new Logger2(TAG);
    /**
     * Elapsed-realtime time of the last check; a value of zero or less makes handleUmp send a new
     * request.
     */
    public static long lastCheckTime;

    /**
     * Builds a one-line log summary with the raw status and its mapped name; for example, raw
     * status 2 is followed by the name for internal code 3.
     */
    public static String describeConsentInfo(ConsentInformation consentInformation) {
        StringBuilder sb = new StringBuilder();
        sb.append("canRequest: ").append(consentInformation.canRequestAds());
        sb.append(", consentStatus: ").append(consentInformation.getConsentStatus()).append("(");
        int consentStatus = consentInformation.getConsentStatus();
        sb.append(MediaCallbackAdapter.toStatusName(consentStatus != 1 ? consentStatus != 2 ? consentStatus != 3 ? 1 : 4 : 3 : 2)).append(")");
        sb.append(", isConsentFormAvailable: ").append(consentInformation.isConsentFormAvailable());
        sb.append(", PrivacyOptionsRequirementStatus: ").append(consentInformation.getPrivacyOptionsRequirementStatus().name());
        return sb.toString();
    }

    /**
     * Maps the SDK status to the internal code: NOT_REQUIRED 1 becomes 2, REQUIRED 2 becomes 3,
     * OBTAINED 3 becomes 4, and UNKNOWN 0 or any other value becomes 1.
     */
    public static int getConsentStatusCode(Context context) {
        int consentStatus = UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
        // Maps the UMP consent status to the internal status code
        return consentStatus != 1 ? consentStatus != 2 ? consentStatus != 3 ? 1 : 4 : 3 : 2;
    }

    /**
     * Reads the IAB TCF consent string from the app's default preference file, or returns null
     * when it is absent.
     */
    public static String getTcString(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        return sharedPreferences == null ? null : sharedPreferences.getString("IABTCF_TCString", null);
    }

    public static void handleUmp(Activity activity, ConsentCallback callback) {
        int lastConsentStatusCode;
        boolean shouldUseLastConsentStatus;
        String string;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(UMP_CONFIG_SP, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            string = null;
        } else {
            string = sharedPreferences.getString(LAST_CONSENT_STATUS, null);
        }
        // A missing or empty stored name counts as code 1, the same as an unrecognised one.
        if (TextUtils.isEmpty(string)) {
            lastConsentStatusCode = 1;
        } else {
            string.getClass();
            switch (string) {
                case "NotRequired":
                    lastConsentStatusCode = 2;
                    break;
                case "Required":
                    lastConsentStatusCode = 3;
                    break;
                case "Obtained":
                    lastConsentStatusCode = 4;
                    break;
                default:
                    lastConsentStatusCode = 1;
                    break;
            }
        }
        SharedPreferences sharedPreferences2 = activity.getSharedPreferences(UMP_CONFIG_SP, Context.MODE_PRIVATE);
        if (sharedPreferences2 == null) {
            shouldUseLastConsentStatus = false;
        } else {
            shouldUseLastConsentStatus = sharedPreferences2.getBoolean("use_last_consent_status_enabled", false);
        }
        String consentStatusName = MediaCallbackAdapter.toStatusName(lastConsentStatusCode);
        logger.info("==> handleUmp, lastConsentStatus: " + consentStatusName + ", shouldUseLastConsentStatus: " + shouldUseLastConsentStatus);
        // Fast path: only a stored NotRequired or Obtained, with the flag on, lets the caller
        // proceed before any network result; a stored Required still takes the full path.
        if (shouldUseLastConsentStatus && (lastConsentStatusCode == 2 || lastConsentStatusCode == 4)) {
            logger.info("UseLastConsentStatusEnabled is true. LastConsentStatus is " + consentStatusName + ", call onNetworkRequestComplete and onComplete immediately and requestUmp in background to update latest consent status");
            callback.onNetworkRequestComplete();
            callback.onComplete();
            // Background refresh with null tasks, so on success it only updates the cached status.
            requestUmp(activity, null, null);
            return;
        }
        long jElapsedRealtime = lastCheckTime;
        // A new request is needed when no check time is set, 600000 ms (ten minutes) have passed,
        // or the SDK status is still UNKNOWN (0); for example, a check 4 minutes ago with status
        // OBTAINED goes straight to the form.
        if (jElapsedRealtime <= 0 || SystemClock.elapsedRealtime() - jElapsedRealtime >= 600000 || UserMessagingPlatform.getConsentInformation(activity).getConsentStatus() == 0) {
            requestUmp(activity, new DispatchTask2(22, callback, activity), new P_2(callback, 17));
        } else {
            logger.info("Has cached ump, just show");
            // Consent info is recent, so the SDK decides whether a form is needed, and the dismiss
            // listener completes the callback.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new UmpFormCompleteListener(activity, callback));
            // A separate task holding the callback runs on the main thread 200 ms later,
            // independent of the form result.
            new Handler(Looper.getMainLooper()).postDelayed(new E_2(callback, 13), 200L);
        }
    }

    /**
     * Starts a consent info update; either task may be null, and onSuccess runs only while the
     * request's TimeoutState is not marked timed out.
     */
    public static void requestUmp(Activity activity, Runnable onSuccess, Runnable onFailure) {
        logger.info("==> requestUmp");
        ConsentDebugSettings debugSettings = null;
        if (debugMode) {
            String hashedAndroidId = AdsUtils.getHashedAndroidId(activity);
            // Debug settings are built only when a hashed ID exists; otherwise null is passed into
            // the request parameters.
            if (hashedAndroidId != null) {
                debugSettings = new ConsentDebugSettings.Builder(activity.getApplicationContext()).setDebugGeography(1).addTestDeviceHashedId(hashedAndroidId).build();
            }
            LogHelper.log("IsDebugGeographyEeaEnabled: YES, TestDeviceId: ", hashedAndroidId, logger);
        }
        ConsentRequestParameters consentRequestParametersBuild = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).setTagForUnderAgeOfConsent(false).build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity.getApplicationContext());
        logger.info("RequestConsentInfoUpdate start, " + describeConsentInfo(consentInformation));
        // A fresh main-looper handler per call keeps this request's timeout apart from others,
        // since the success listener clears every message on it.
        Handler handler = new Handler(Looper.getMainLooper());
        TimeoutState timeoutState = new TimeoutState();
        // Posted for 10000 ms later with the shared TimeoutState and onFailure; it is removed if
        // the success listener runs first.
        handler.postDelayed(new ActionRunnable7(29, timeoutState, onFailure), 10000L);
        consentInformation.requestConsentInfoUpdate(activity, consentRequestParametersBuild, new UmpInfoUpdateListener(handler, consentInformation, activity, timeoutState, onSuccess), new ExportAction(handler, consentInformation, timeoutState, onFailure));
    }

    // Marks whether the consent info request has already timed out
    public static final class TimeoutState {
        public volatile boolean timedOut;
    }
}
