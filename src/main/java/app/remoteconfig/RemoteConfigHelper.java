package app.remoteconfig;

import android.annotation.SuppressLint;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public final class RemoteConfigHelper {
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    //calls remote config api's
    public static void fetchAndActivate() {
        logger.info("firebaseRemoteFetchAndActivate");
        CountDownLatch threadEventExecutor = new CountDownLatch(1);
        new Thread(new DispatchTask(threadEventExecutor, 0)).start();
        firebaseConfig.fetchAndActivate().addOnCompleteListener(new FileActionListener(threadEventExecutor));
    }

    public static boolean hasKey(String paramString) {
        if (!isReady()) {
            app.logging.LogHelper.log("Frc is not ready. Key: ", paramString, logger);
            return false;
        }
        try {
            // The config caches are read through reflection on the config instance
            Field fField = configsdk.RemoteConfigInstance.class.getDeclaredField("");
            fField.setAccessible(true);
            configstore.ConfigCache gConfig = (configstore.ConfigCache) fField.get(firebaseConfig);
            if (gConfig != null) {
                com.google.firebase.remoteconfig.internal.b_2 cache = gConfig.getCached();
                boolean contains = cache != null && cache.b != null && cache.b.has(paramString);
                if (contains) {
                    return true;
                }
            }

            Field lField = configsdk.RemoteConfigInstance.class.getDeclaredField("");
            lField.setAccessible(true);
            configstore.ConfigCache lConfig = (configstore.ConfigCache) lField.get(firebaseConfig);
            if (lConfig == null) return false;
            com.google.firebase.remoteconfig.internal.b_2 cache = lConfig.getCached();
            boolean found;
            if (cache != null && cache.b != null && cache.b.has(paramString)) {
                found = true;
            } else {
                return false;
            }
            return found;
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            logger.error(null, ex);
            return firebaseConfig.parameterHandler.getValue(paramString).source != 0;
        }
    }

    public static volatile long lastValue = 0;

    public static boolean ready = false;

    public static void onFetchComplete(boolean refreshed) {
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
            if (lastValue <= 0 || lastValue != value) {
                lastValue = value;
                if (RemoteConfigHelper.listener != null)
                    RemoteConfigHelper.listener.onRefresh();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static configsdk.RemoteConfigInstance firebaseConfig;

    public static RemoteConfigUpdateHandler listener;

    public static boolean isReady() {
        return firebaseConfig != null && ready;
    }

    public static boolean enabled = true;

    public static long getLong(String str) {
        if (!isReady()) {
            app.logging.LogHelper.log("Frc is not ready. Key:", str, logger);
            return 0;
        }
        String key = resolveKey(str);
        if (!hasKey(key)) return 0;

        configsdk.RemoteConfigInstance zhfcConfig = RemoteConfigHelper.firebaseConfig;
        configstore.ParameterHandler lmfcConfig = zhfcConfig.parameterHandler;

        Long sn = null;
        Long li = null;

        configstore.ConfigCache jomrcConfig = lmfcConfig.activatedCache;
        com.google.firebase.remoteconfig.internal.b_2 fcConfig = jomrcConfig.getCached();
        if (fcConfig != null) {
            try {
                li = fcConfig.b.getLong(key);
            } catch (JSONException e) {
                li = null;
            }
        }
        if (li != null) {
            lmfcConfig.notifyRead(key, jomrcConfig.getCached());
            return li;
        }

        com.google.firebase.remoteconfig.internal.b_2 a = lmfcConfig.defaultsCache.getCached();
        if (a != null) {
            try {
                sn = a.b.getLong(key);
            } catch (JSONException e) {
                sn = null;
            }
        }
        if (sn != null) {
            return sn;
        }

        configstore.ParameterHandler.logMissingValue(key, "Long");
        sn = 0L;
        return sn;
    }

    // In test mode a "test_"-prefixed key wins when it exists
    public static String resolveKey(String key) {
        if (BaseFragment.isTestMode(MainThreadHandler.instance)) {
            String testKey = com.applovin.impl.sdk.ad.y_2.b("test_", key);
            if (hasKey(testKey)) {
                return testKey;
            }
        }
        return key;
    }
}
