/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions and its push-token report in
 * step with the user's license, region, language, locale, timezone and manufacturer. When the
 * token task completes, onFetchRemoteValuesComplete reports the token through onNewToken, retries
 * unsubscriptions stored in TopicStore, works out the current topics and leaves any stored
 * previous topic that no longer matches. It then sets ready and sends the topics that were queued
 * while ready was false. Before ready, subscribeTopic and unsubscribeTopic only add to two
 * in-memory sets; after that, they call Firebase directly. TopicStore.prefs holds the topics
 * applied last time and the state of the last token send, and the Task listener classes pass each
 * completion back to this class.
 */
package app.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.lifecycle3.PushDataHandler;

import app.file2.UrlUtils;
import app.util.LocaleUtils;
import app.util.SystemUtils;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.push2.RegionHelper;

import billing.license.LicenseCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;



public final class PushManager {

    public static final Logger2 LOG = new Logger2("PushManager");

    public static PushDataHandler purchaseInfo;
    /**
     * When this is null, every isPro check here treats the user as free without asking
     * LicenseCache; when it is set, LicenseCache.isPro decides.
     */
    public static PushDelegate proLicense;

    @NonNull
    public final Context context;
    /**
     * Volatile, so a value set on one thread is seen on others. It becomes true only at the end of
     * onFetchRemoteValuesComplete and nothing here sets it back, so topics are queued only until
     * the first completed fetch.
     */
    public volatile boolean ready = false;
    /**
     * Holds topics requested before ready. Because it is a set, a topic requested twice is queued
     * once; onFetchRemoteValuesComplete sends these topics and then clears the set.
     */
    public final HashSet<String> pendingSubscribeTopics = new HashSet<>();
    public final HashSet<String> pendingUnsubscribeTopics = new HashSet<>();

    public PushManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public static volatile PushManager instance;

    /**
     * Double-checked locking on the volatile field creates a single manager. Only the first
     * caller's context is used, reduced to its application context, and contexts passed in later
     * calls are ignored.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Calls Firebase directly whatever the value of ready. The TopicCallbacks listener only logs
     * the outcome, so a failed subscription is not stored or retried.
     */
    public static void subscribeToTopic(String topic) {
        String startMessage = "Start subscribe topic: " + topic;
        LOG.info(startMessage);
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new TopicCallbacks(topic));
    }

    /**
     * The topic is written to the stored retry list before Firebase is asked. If the request fails
     * or the process ends, the next onFetchRemoteValuesComplete finds the topic and tries again;
     * onUnsubscribeFromTopicComplete removes it on success.
     */
    public final void unsubscribeFromTopic(String topic) {
        String startMessage = "Start unsubscribeToTopic: " + topic;
        LOG.info(startMessage);
        Context appContext = context;
        ArrayList<String> unsubList =
                TopicStore.loadUnsubscribeTopics(appContext);
        // The contains check keeps the stored list free of duplicates when the same topic is
        // retried.
        if (!unsubList.contains(topic)) {
            unsubList.add(topic);
        }
        TopicStore.saveUnsubscribeTopics(appContext, unsubList);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new UnsubscribeTopicListener(this, topic));
    }

    /**
     * Runs when the token task finishes. A failed task or an empty token skips only the token
     * report; the topic refresh below still runs. While ready is still false, as on the first run,
     * every subscribeTopic and unsubscribeTopic call in this method goes into the pending sets and
     * reaches Firebase in the flush at the end.
     */
    void onFetchRemoteValuesComplete(@NonNull Task<String> task) {
        LOG.info("getToken complete, isSuccessful: " + task.isSuccessful());
        if (task.isSuccessful()) {
            String token = task.getResult();
            if (!TextUtils.isEmpty(token)) {
                onNewToken(token);
            }
        }
        LOG.info("==> updatePushUserProperties");
        Context appContext = context;
        ArrayList<String> unsubList =
                TopicStore.loadUnsubscribeTopics(appContext);
        if (!unsubList.isEmpty()) {
            String resendMessage = "Unsubscribe last failed topic, size: " + unsubList.size();
            LOG.info(resendMessage);
            for (String topicName : unsubList) {
                if (TextUtils.isEmpty(topicName)) {
                    continue;
                }
                // On a first run these retries only go into pendingUnsubscribeTopics. When the set
                // is flushed, unsubscribeFromTopic finds each topic already in the stored list and
                // does not add it twice.
                unsubscribeTopic(topicName);
            }
            // Empty names were skipped above. remove takes out the first empty entry, if there is
            // one, and the list is saved only when something was removed.
            ArrayList<String> reloadedList =
                    TopicStore.loadUnsubscribeTopics(appContext);
            if (reloadedList.remove("")) {
                TopicStore.saveUnsubscribeTopics(appContext, reloadedList);
            }
        }
        subscribeTopic("all_users");
        boolean isProLicense;
        if (proLicense != null) {
            isProLicense = LicenseCache.getInstance().isPro();
        } else {
            isProLicense = false;
        }
        String licenseMsg = "==> refreshLicenseSubscribeStatus, isPro:" + isProLicense;
        LOG.info(licenseMsg);
        // Joining one license topic always comes with leaving the other, so a license change moves
        // the device between license_free and license_pro.
        if (isProLicense) {
            unsubscribeTopic("license_free");
            subscribeTopic("license_pro");
        } else {
            unsubscribeTopic("license_pro");
            subscribeTopic("license_free");
        }
        String countryCode = SystemUtils
                .getCountryCode(appContext).toLowerCase();
        String region = RegionHelper.getSupportedRegion(appContext, countryCode);
        String language = RegionHelper.getLanguageCode(appContext);
        String localeTag = getLocaleTopic();
        String regionInfo = "refreshLanguageRegionLocaleTopics. originRegion: " + countryCode
                + ", region: " + region + ", lan: " + language + ", localeId: " + localeTag;
        LOG.info(regionInfo);
        // Region, language, locale and timezone follow one pattern. The full previous topic string
        // is read from prefs and left only if it is non-empty and different; then the current
        // topic is joined and stored. For example, a stored region_us and a current region_de give
        // an unsubscribe from region_us, a subscribe to region_de, and region_de stored. On a
        // first run the stored value is empty, so nothing is left.
        String regionTopic = "region_" + region;
        PreferencesHelper prefs = TopicStore.prefs;
        String storedRegion = prefs.getString(appContext, "dc_region", "");
        String regionLog = "regionTopic: " + regionTopic + ", oldRegionTopic: " + storedRegion;
        LOG.info(regionLog);
        if (!TextUtils.isEmpty(storedRegion) && !regionTopic.equals(storedRegion)) {
            unsubscribeTopic(storedRegion);
        }
        subscribeTopic(regionTopic);
        prefs.putString(appContext, "dc_region", regionTopic);
        String languageTopic = "lang_" + language;
        String storedLanguage = prefs.getString(appContext, "dc_language", "");
        String languageLog = "languageTopic: " + languageTopic
                + ", oldLanguageTopic: " + storedLanguage;
        LOG.info(languageLog);
        if (!TextUtils.isEmpty(storedLanguage) && !languageTopic.equals(storedLanguage)) {
            unsubscribeTopic(storedLanguage);
        }
        subscribeTopic(languageTopic);
        prefs.putString(appContext, "dc_language", languageTopic);
        String localeTopic = "locale_id_" + localeTag;
        String storedLocale = prefs.getString(appContext, "dc_locale", "");
        String localeLog = "localeTopic: " + localeTopic + ", oldLocaleTopic: " + storedLocale;
        LOG.info(localeLog);
        if (!TextUtils.isEmpty(storedLocale) && !localeTopic.equals(storedLocale)) {
            unsubscribeTopic(storedLocale);
        }
        subscribeTopic(localeTopic);
        prefs.putString(appContext, "dc_locale", localeTopic);
        LOG.info("==> refreshTimezoneTopics");
        // The timezone tag is used as the topic name itself, with no prefix, unlike the three
        // topics above.
        String currentTimezone = RegionHelper.getTimezoneOffsetTag();
        String storedTimezone = prefs.getString(appContext, "dc_timezone", "");
        String timezoneLog = "timezoneTopic: " + currentTimezone
                + ", oldTimezoneTopic: " + storedTimezone;
        LOG.info(timezoneLog);
        if (!TextUtils.isEmpty(storedTimezone) && !currentTimezone.equals(storedTimezone)) {
            unsubscribeTopic(storedTimezone);
        }
        subscribeTopic(currentTimezone);
        prefs.putString(appContext, "dc_timezone", currentTimezone);
        // The manufacturer is read once. It feeds the topic here and, lowercased but not reduced
        // to a brand, the one-time tracking event below.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            String manufactureLabel;
            if (TextUtils.isEmpty(manufacturer)) {
                manufactureLabel = null;
            } else {
                // Manufacturers starting with "infinix" or "tecno" share one topic each
                String targetBrand = manufacturer.toLowerCase().trim();
                String label;
                // For example, TECNO MOBILE becomes tecno mobile, which starts with tecno, giving
                // manufacture_tecno; Samsung gives manufacture_samsung.
                if (targetBrand.startsWith("infinix")) {
                    label = "infinix";
                } else if (targetBrand.startsWith("tecno")) {
                    label = "tecno";
                } else {
                    label = targetBrand;
                }
                manufactureLabel = label;
            }
            StringBuilder topicBuilder = new StringBuilder();
            topicBuilder.append("manufacture_").append(manufactureLabel);
            String manufactureTopic = topicBuilder.toString();
            LOG.info("Subscribe to manufacture topic: " + manufactureTopic);
            subscribeTopic(manufactureTopic);
        } else {
            LOG.info("Fail to get manufacture");
        }
        Context trackingContext = context;
        // This flag makes track_push_user fire once for this prefs store. It is written only after
        // trackEvent returns, so an exception thrown there leaves it unset and the event is tried
        // again on the next run.
        boolean tracked = prefs.getBoolean(
                trackingContext,
                "has_tracked_push_user_info",
                false);
        if (!tracked) {
            HashMap<String, Object> eventData = new HashMap<>();
            String manufactureInfo;
            if (manufacturer != null) {
                manufactureInfo = manufacturer.toLowerCase();
            } else {
                LOG.info("Fail to get manufacture");
                manufactureInfo = "None";
            }
            eventData.put("manufacture", manufactureInfo);
            String languageCode = RegionHelper.getLanguageCode(trackingContext);
            String regionCode = SystemUtils.getCountryCode(trackingContext).toLowerCase();
            String regionValue = RegionHelper.getSupportedRegion(trackingContext, regionCode);
            String localeId = getLocaleTopic();
            String tzOffset = RegionHelper.getTimezoneOffsetTag();
            // The event carries the bare values, not the topic names; for example, lang holds the
            // language code itself rather than lang_ plus that code.
            eventData.put("lang", languageCode);
            eventData.put("region", regionValue);
            eventData.put("locale_id", localeId);
            eventData.put("timezone", tzOffset);
            boolean isProActive;
            if (proLicense != null) {
                isProActive = LicenseCache.getInstance().isPro();
            } else {
                isProActive = false;
            }
            eventData.put("license", isProActive ? "pro" : "free");
            EventTracker.getInstance().trackEvent("track_push_user", eventData);
            prefs.putBoolean(trackingContext, "has_tracked_push_user_info", true);
        }
        // ready becomes true before the flush, so any later subscribeTopic or unsubscribeTopic
        // call goes straight to Firebase instead of into the sets being emptied.
        ready = true;
        // Each pending topic is sent once and then the set is cleared. The unsubscribe flush also
        // records each topic in the stored retry list through unsubscribeFromTopic.
        if (!pendingSubscribeTopics.isEmpty()) {
            for (String pendingTopic : pendingSubscribeTopics) {
                subscribeToTopic(pendingTopic);
            }
            pendingSubscribeTopics.clear();
        }
        if (!pendingUnsubscribeTopics.isEmpty()) {
            for (String pendingUnsubTopic : pendingUnsubscribeTopics) {
                unsubscribeFromTopic(pendingUnsubTopic);
            }
            pendingUnsubscribeTopics.clear();
        }
    }

    /**
     * Builds the part after locale_id_. A supported language gives language_country in lowercase,
     * so language en with country US gives en_us. An unsupported language gives misc whatever the
     * country.
     */
    public final String getLocaleTopic() {
        Context appContext = context;
        String countryCode = SystemUtils.getCountryCode(appContext).toLowerCase();
        String languageCode = Locale.getDefault()
                .getLanguage().trim().toLowerCase();
        PushManager manager = getInstance(appContext);
        manager.getClass();
        proLicense.getClass();
        String resolved = null;
        if (PushLanguages.getSupportedLanguages().contains(languageCode)) {
            resolved = languageCode + "_" + countryCode;
        } else {
            // Setting languageCode to misc also keeps the zh branch below from running, so only a
            // supported zh language reaches it.
            languageCode = "misc";
            resolved = "misc";
        }
        // Chinese uses the language and country of the current locale
        if (languageCode.startsWith("zh")) {
            languageCode = LocaleUtils.getLocale().getLanguage();
            String region = LocaleUtils.getLocale().getCountry();
            StringBuilder builder = new StringBuilder();
            builder.append(languageCode).append("_").append(region);
            languageCode = UrlUtils.orDefault(builder.toString(), "");
            resolved = languageCode;
        }
        return resolved;
    }

    /**
     * Checks in order whether to report the token. If it has never been reported for this install,
     * th_push_token_new is sent. Otherwise th_push_token_update is sent when the stored license
     * topic differs from the current one, or, once a day has passed since the last send, when the
     * token or the app version code has changed. sendTokenToServer stores the values that these
     * checks read.
     */
    public final void onNewToken(@NonNull String token) {
        Context appContext = context;
        PreferencesHelper prefs = TopicStore.prefs;
        boolean sentStateNewUser = prefs.getBoolean(
                appContext,
                "send_token_state_for_new_user",
                false);
        // send_token_state_for_new_user is set here and not in sendTokenToServer, so only this
        // branch ever uses th_push_token_new.
        if (!sentStateNewUser) {
            sendTokenToServer(token, "th_push_token_new");
            prefs.putBoolean(
                    appContext,
                    "send_token_state_for_new_user",
                    true);
            return;
        }
        boolean isProSub;
        if (proLicense != null) {
            isProSub = LicenseCache.getInstance().isPro();
        } else {
            isProSub = false;
        }
        String currentSubStatus;
        if (isProSub) {
            currentSubStatus = "license_pro";
        } else {
            currentSubStatus = "license_free";
        }
        String oldSubStatus = prefs.getString(
                appContext,
                "dc_license",
                "");
        // A license change since the last send goes ahead at once, without waiting for the one-day
        // limit below.
        boolean statusChanged = !currentSubStatus.equals(oldSubStatus);
        if (statusChanged) {
            sendTokenToServer(token, "th_push_token_update");
            return;
        }
        long lastSendTime = prefs.getLong(
                appContext,
                "send_update_token_timestamp",
                0L);
        long elapsedMillis = System.currentTimeMillis() - lastSendTime;
        // With no stored timestamp, the default 0 makes the elapsed time very large, so the checks
        // below run. Within 24 hours of the last send, token and version changes wait for a later
        // call.
        if (elapsedMillis < TimeUnit.DAYS.toMillis(1)) {
            return;
        }
        String lastSentToken = prefs.getString(
                appContext,
                "firebase_token",
                "");
        // An empty stored token counts as unchanged, so this check can fire only after
        // sendTokenToServer has stored a token.
        boolean tokenChanged = !TextUtils.isEmpty(lastSentToken) && !token.equals(lastSentToken);
        if (tokenChanged) {
            sendTokenToServer(token, "th_push_token_update");
            return;
        }
        SystemUtils.PackageVersion pkgVersion = SystemUtils
                .getPackageVersion(appContext, appContext.getPackageName());
        int currentVersionCode = 0;
        if (pkgVersion != null) {
            currentVersionCode = pkgVersion.versionCode;
        }
        int lastSentVersion = prefs.getInt(
                appContext,
                0,
                "dc_version");
        // A version code of 0, as when getPackageVersion returns null, never triggers a send.
        boolean versionChanged = currentVersionCode > 0
                && lastSentVersion != currentVersionCode;
        if (versionChanged) {
            sendTokenToServer(token, "th_push_token_update");
        }
    }

    /**
     * Reached through TopicCallbacks when Firebase finishes a subscribe request.
     */
    static void onSubscribeToTopicComplete(
            String topic,
            @NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            String successMsg = "SubscribeToTopic " + topic + " succeeded";
            LOG.info(successMsg);
        } else {
            String failMsg = "SubscribeToTopic " + topic + " failed";
            LOG.error(failMsg, null);
        }
    }

    /**
     * On success the topic leaves the stored retry list. On failure it stays there, so the next
     * onFetchRemoteValuesComplete tries it again.
     */
    void onUnsubscribeFromTopicComplete(
            String topic,
            @NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            String successMsg = "Unsubscribe the topic " + topic + " succeeded";
            LOG.info(successMsg);
            Context appContext = context;
            ArrayList<String> unsubList =
                    TopicStore.loadUnsubscribeTopics(appContext);
            // remove returns false when the topic is no longer listed, so storage is written only
            // when something changed.
            if (unsubList.remove(topic)) {
                TopicStore.saveUnsubscribeTopics(appContext, unsubList);
            }
        } else {
            String failMsg = "Unsubscribe the topic " + topic + " failed";
            LOG.error(failMsg, null);
        }
    }

    /**
     * Reports the token as an analytics event, then stores the token, the send time, the license
     * topic and the version code, which onNewToken compares on its next call. An empty token
     * returns before anything is sent or stored.
     */
    public final void sendTokenToServer(String token, String eventName) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HashMap<String, Object> eventData = new HashMap<>();
        // The token is sent in parameters of at most 90 characters each
        int tokenLength = token.length();
        int chunkSize = 90;
        // For example, a 200-character token gives 200 / 90 = 2 full chunks plus a remainder of
        // 20, so three parameters: data_0 covers 0 to 90, data_1 covers 90 to 180 and data_2
        // covers 180 to 200. A token of exactly 180 characters gives two.
        int baseCount = tokenLength / chunkSize;
        boolean hasRemainder = tokenLength % chunkSize != 0;
        int totalChunks = baseCount + (hasRemainder ? 1 : 0);
        for (int idx = 0; idx < totalChunks; idx++) {
            String dataKey = "data_" + idx;
            int startIdx = idx * chunkSize;
            int endIdx = (idx + 1) * chunkSize;
            int sliceEnd = Math.min(endIdx, tokenLength);
            String chunk = token.substring(startIdx, sliceEnd);
            eventData.put(dataKey, chunk);
        }
        boolean isProUser;
        if (proLicense != null) {
            isProUser = LicenseCache.getInstance().isPro();
        } else {
            isProUser = false;
        }
        String proFlag;
        if (isProUser) {
            proFlag = "true";
        } else {
            proFlag = "false";
        }
        // is_pro is sent as the string true or false, not as a boolean.
        eventData.put("is_pro", proFlag);
        EventTracker.getInstance().trackEvent(eventName, eventData);
        PreferencesHelper prefs = TopicStore.prefs;
        Context appContext = context;
        // These writes come after trackEvent returns, so the stored state describes what was last
        // handed to the tracker.
        prefs.putString(
                appContext,
                "firebase_token",
                token);
        prefs.putLong(
                appContext,
                "send_update_token_timestamp",
                System.currentTimeMillis());
        String licenseTag;
        if (isProUser) {
            licenseTag = "license_pro";
        } else {
            licenseTag = "license_free";
        }
        prefs.putString(
                appContext,
                "dc_license",
                licenseTag);
        SystemUtils.PackageVersion pkgVersion = SystemUtils
                .getPackageVersion(appContext, appContext.getPackageName());
        if (pkgVersion != null) {
            // Without a package version, dc_version keeps its previous value.
            prefs.putInt(
                    appContext,
                    pkgVersion.versionCode,
                    "dc_version");
        }
    }

    /**
     * Before ready, the topic waits in pendingSubscribeTopics and reaches Firebase only in the
     * flush at the end of onFetchRemoteValuesComplete.
     */
    public final void subscribeTopic(String topic) {
        boolean firebaseReady = ready;
        if (firebaseReady) {
            subscribeToTopic(topic);
        } else {
            pendingSubscribeTopics.add(topic);
        }
    }

    /**
     * Before ready, the topic joins the stored retry list only when the flush later calls
     * unsubscribeFromTopic.
     */
    public final void unsubscribeTopic(String topic) {
        boolean firebaseReady = ready;
        if (firebaseReady) {
            unsubscribeFromTopic(topic);
        } else {
            pendingUnsubscribeTopics.add(topic);
        }
    }
}
