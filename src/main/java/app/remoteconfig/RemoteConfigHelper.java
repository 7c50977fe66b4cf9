/*
 * Wraps a static FirebaseRemoteConfig instance and tracks whether it is ready. hasKey, getLong and
 * resolveKey answer false, 0 or the plain key until firebaseConfig is assigned and onFetchComplete
 * has set ready. fetchAndActivate starts a worker thread and registers a completion listener that
 * share one latch. Later refreshes fire listener.onRefresh only when a tracked long value changes.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public final class RemoteConfigHelper {
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    //calls remote config api's
    public static void fetchAndActivate() {
        logger.info("firebaseRemoteFetchAndActivate");
        // The same single-count latch goes to the worker thread and the completion listener, and
        // the thread is started before the fetch is issued.
        CountDownLatch threadEventExecutor = new CountDownLatch(1);
        new Thread(new DispatchTask(threadEventExecutor, 0)).start();
        firebaseConfig.fetchAndActivate().addOnCompleteListener(new FileActionListener(threadEventExecutor));
    }

    /**
     * Looks for the key in two cache containers read by reflection, and returns true on the first
     * hit.
     */
    public static boolean hasKey(String paramString) {
        if (!isReady()) {
            app.logging.LogHelper.log("Frc is not ready. Key: ", paramString, logger);
            return false;
        }
        try {
            // The config caches are read through reflection on the config instance
            Field fField = com.google.firebase.remoteconfig.FirebaseRemoteConfig.class.getDeclaredField("");
            fField.setAccessible(true);
            com.google.firebase.remoteconfig.internal.ConfigCacheClient gConfig = (com.google.firebase.remoteconfig.internal.ConfigCacheClient) fField.get(firebaseConfig);
            // A null client, a null cache or an absent key falls through to the second lookup
            // instead of returning false.
            if (gConfig != null) {
                com.google.firebase.remoteconfig.internal.ConfigContainer cache = gConfig.getBlocking();
                boolean contains = cache != null && cache.getConfigs() != null && cache.getConfigs().has(paramString);
                if (contains) {
                    return true;
                }
            }

            Field lField = com.google.firebase.remoteconfig.FirebaseRemoteConfig.class.getDeclaredField("");
            lField.setAccessible(true);
            com.google.firebase.remoteconfig.internal.ConfigCacheClient lConfig = (com.google.firebase.remoteconfig.internal.ConfigCacheClient) lField.get(firebaseConfig);
            if (lConfig == null) return false;
            com.google.firebase.remoteconfig.internal.ConfigContainer cache = lConfig.getBlocking();
            boolean found;
            if (cache != null && cache.getConfigs() != null && cache.getConfigs().has(paramString)) {
                found = true;
            } else {
                return false;
            }
            return found;
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            logger.error(null, ex);
            // If reflection fails, the key counts as present when its value source is anything
            // other than static, that is, a default or fetched value.
            return firebaseConfig.parameterHandler.getValue(paramString).getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC;
        }
    }

    /**
     * The last long seen on a refresh; 0 or below counts as nothing recorded yet.
     */
    public static volatile long lastValue = 0;

    /**
     * Set to true only by the first onFetchComplete call; it is never reset.
     */
    public static boolean ready = false;

    // Set once the start-up fetch has been scheduled (app.dispatch4.InitTaskRunnable).
    public static boolean initialized = false;

    public static void onFetchComplete(boolean refreshed) {
        // The first call, whatever refreshed says, only marks ready and fires onReady, so it never
        // triggers onRefresh.
        if (!ready) {
            ready = true;
            logger.info("OnReady callback hasn't called. Call onReady callback");
            if (RemoteConfigHelper.listener != null) {
                RemoteConfigHelper.listener.onReady();
            }
            return;
        }
        if (!refreshed) {
            return;
        }
        synchronized (RemoteConfigHelper.class) {
            logger.info("==> onFrcRefreshed");
            final long value = getLong("");
            // With lastValue 0 and a value of 5, lastValue becomes 5 and onRefresh fires; a later
            // refresh that still reads 5 stays silent. A value that stays 0 fires on every
            // refresh.
            if (lastValue <= 0 || lastValue != value) {
                lastValue = value;
                if (RemoteConfigHelper.listener != null)
                    RemoteConfigHelper.listener.onRefresh();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseConfig;

    public static RemoteConfigUpdateHandler listener;

    public static boolean isReady() {
        return firebaseConfig != null && ready;
    }

    public static boolean enabled = true;

    /**
     * Tries the activated cache, then the defaults cache, then logs and returns 0. A stored 0
     * therefore cannot be told apart from a missing or not-ready key.
     */
    public static long getLong(String str) {
        if (!isReady()) {
            app.logging.LogHelper.log("Frc is not ready. Key:", str, logger);
            return 0;
        }
        String key = resolveKey(str);
        if (!hasKey(key)) return 0;

        com.google.firebase.remoteconfig.FirebaseRemoteConfig zhfcConfig = RemoteConfigHelper.firebaseConfig;
        com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler lmfcConfig = zhfcConfig.parameterHandler;

        Long sn = null;
        Long li = null;

        com.google.firebase.remoteconfig.internal.ConfigCacheClient jomrcConfig = lmfcConfig.activatedCache;
        com.google.firebase.remoteconfig.internal.ConfigContainer fcConfig = jomrcConfig.getBlocking();
        if (fcConfig != null) {
            try {
                // getLong throws JSONException when the key is missing or not numeric, which sends
                // the lookup on to the defaults cache.
                li = fcConfig.getConfigs().getLong(key);
            } catch (JSONException e) {
                li = null;
            }
        }
        if (li != null) {
            // Parameter listeners are notified only for values served from the activated cache,
            // not from defaults.
            lmfcConfig.callListeners(key, jomrcConfig.getBlocking());
            return li;
        }

        com.google.firebase.remoteconfig.internal.ConfigContainer a = lmfcConfig.defaultsCache.getBlocking();
        if (a != null) {
            try {
                sn = a.getConfigs().getLong(key);
            } catch (JSONException e) {
                sn = null;
            }
        }
        if (sn != null) {
            return sn;
        }

        com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Long");
        sn = 0L;
        return sn;
    }

    // In test mode a "test_"-prefixed key wins when it exists
    public static String resolveKey(String key) {
        if (RemoteConfigTestFlag.isTestEnabled(MainThreadHandler.instance)) {
            String testKey = "test_" + key;
            if (hasKey(testKey)) {
                return testKey;
            }
        }
        return key;
    }
}
