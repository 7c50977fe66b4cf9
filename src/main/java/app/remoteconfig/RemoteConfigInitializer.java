/*
 * Sets up and refreshes RemoteConfigManager2 as UpdateManager's update listener. initialize wires
 * the manager's helpers from the RemoteConfigParams settings and stores a first-init time in the
 * app_remote_config preferences. It then marks the manager ready and notifies lifecycle listeners,
 * the event filters and config listeners. onRemoteConfigUpdated does nothing until ready is set.
 * After that it drops the JSON caches, sends one analytics event per configured key, reloads
 * placeholders and repeats the notifications.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.Analytics;

import app.callback2.Dispatcher;

import app.configkey.RemoteConfigRequest;

import app.frc.TimeUtils;

import app.lifecycle3.AppLifecycleListener;

import app.log2.MainThreadRunner;

import app.passcode.listeners.PasscodeLockCallbacks;

import com.sollevik.MainApplication;

import java.util.ArrayList;

/**
 * Firebase RemoteConfig
 */
public final class RemoteConfigInitializer implements UpdateManager.UpdateListener {
    /**
     * Always a RemoteConfigParams, because the constructor accepts only that type; both callbacks
     * cast it back.
     */
    public final ConfigParams provider;

    public RemoteConfigInitializer(RemoteConfigParams config) {
        provider = config;
    }

    @Override
    public final void initialize() {
        RemoteConfigLog.LOG.info("");
        ConfigParams provider;

        provider = this.provider;
        TimeUtils checker = new TimeUtils();
        RemoteConfigParams params = (RemoteConfigParams) provider;
        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
        {
            // The value cache gets the settings' mode and an empty prefix, and the same settings
            // object becomes the placeholder source.
            RemoteConfigSettings config = params.config;
            int mode = config.mode;
            StringUtils sp = new StringUtils();
            sp.mode = mode;
            sp.prefix = "";
            manager.placeholderSource = config;
            manager.frcWrapper = checker;
            manager.valueCache = sp;
        }

        {
            // The manager's own conditionListener becomes the key validator of the new AppConfig
            // source resolver.
            AppConfig.KeyValidator validator = manager.conditionListener;
            AppConfig appConfig = new AppConfig();
            appConfig.validator = validator;
            manager.sourceResolver = appConfig;

            RemoteConfigSettings prefs = params.config;
            manager.conditionResolver = new MediaSourceCallback(prefs);

            // Lets the condition resolver read JSON arrays from FRC on behalf of this manager.
            manager.conditionResolver.frcCallback = new FrcConditionListener(manager);

            StringUtils sp = manager.valueCache;
            // The value reader is handed the same StringUtils instance that valueCache holds.
            ConfigValueReader statement = new ConfigValueReader(sp, prefs);
            manager.placeholderResolver = statement;

            manager.valueCache.prefix = "";
            manager.applyPlaceholders();
        }

        // first_init_time is written only when no positive value is stored, so it keeps the
        // earliest init across launches. If the preferences object is null, nothing is written.
        long currentTime = 0L;
        Context context;
        {
            context = MainThreadRunner.application;
            SharedPreferences sp;
            sp = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
            if (sp != null) {
                currentTime = sp.getLong("first_init_time", 0L);
            }
        }
        if (currentTime <= 0L) {
            SharedPreferences.Editor editor;
            context = MainThreadRunner.application;
            currentTime = System.currentTimeMillis();
            SharedPreferences sp;
            sp = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
            if (sp == null) {
                editor = null;
            } else {
                editor = sp.edit();
            }
            if (editor != null) {
                editor.putLong("first_init_time", currentTime);
                editor.apply();
            }
        }

        {
            // ready has to be true before the notifications below, since applyEventFilters reads
            // through getJsonArray, which returns null while ready is false.
            manager.ready = true;
            if (params.callback != null) {
                PasscodeLockCallbacks callbacks = params.callback;
                MainApplication app = (MainApplication) callbacks.host;
                // On first setup each lifecycle listener gets onForeground; the refresh path calls
                // onCreate instead.
                for (AppLifecycleListener initializer : (ArrayList<AppLifecycleListener>) app.initializers) {
                    initializer.onForeground();
                }
            }
            RemoteConfigManager2.applyEventFilters(params.remoteConfigManager);

            // Iterates under the same lock addListener takes, so a listener registered meanwhile
            // is added only after this loop ends.
            synchronized (params.remoteConfigManager.listeners) {
                for (RemoteConfigManager2.RemoteConfigListener listener : params.remoteConfigManager.listeners) {
                    listener.onConfigReady();
                }
            }
        }
    }

    @Override
    public final void onRemoteConfigUpdated() {
        RemoteConfigLog.LOG.info("");
        ConfigParams provider;

        provider = this.provider;
        RemoteConfigParams params = (RemoteConfigParams) provider;
        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();

        // Updates that arrive before initialize has set ready are dropped entirely, including all
        // listener callbacks.
        if (manager.ready) {
            // Clearing both caches makes getRawJsonObject and getJsonArray parse the new values
            // instead of returning objects built from the old ones.
            manager.objectCache.clear();
            manager.arrayCache.clear();

            String[] keyValues;
            // Each entry of com_SendEventKeys becomes one analytics event built from the entry,
            // "-" and its value. A dotted entry such as "cfg.a.b" reads object cfg and then the
            // nested path a.b. A missing cfg gives the literal "null", and a plain key with no
            // value also falls back to "null".
            keyValues = manager.getStringArray(manager.createRequest("com_SendEventKeys"), null);
            //noinspection ConstantValue
            if (keyValues != null && keyValues.length > 0) {
                ConfigObject jsonObj;
                String str;
                for (String keyValue : keyValues) {
                    if (keyValue.contains(".")) {
                        String[] paths = keyValue.split("\\.");
                        // An entry such as "a." splits to just ["a"] because Java drops trailing
                        // empty parts, so it is skipped without an event.
                        if (paths.length < 2) {
                            continue;
                        }

                        RemoteConfigRequest request = manager.createRequest(paths[0]);
                        jsonObj = manager.getRawJsonObject(request);
                        if (jsonObj != null) {
                            String value = RemoteConfigController.getNestedValue(jsonObj, paths, 1);
                            str = value;
                        } else {
                            str = "null";
                        }
                    } else {
                        String key = "null";
                        String value = manager.getString(manager.createRequest(keyValue), key);
                        str = value;
                    }
                    String eventName = Dispatcher.concat(keyValue, "-", str);
                    Analytics.getInstance().trackEvent(eventName, null);
                }
            } else {
                RemoteConfigController.log.info("No Event for KeyValues to send");
            }

            {
                // Placeholder maps are reloaded after the caches are reset, so later lookups use
                // the refreshed maps.
                manager.applyPlaceholders();

                if (params.callback != null) {
                    PasscodeLockCallbacks callbacks = params.callback;
                    MainApplication app = (MainApplication) callbacks.host;
                    for (AppLifecycleListener initializer : (ArrayList<AppLifecycleListener>) app.initializers) {
                        initializer.onCreate(app);
                    }
                }
                RemoteConfigManager2.applyEventFilters(params.remoteConfigManager);

                synchronized (params.remoteConfigManager.listeners) {
                    for (RemoteConfigManager2.RemoteConfigListener listener : params.remoteConfigManager.listeners) {
                        listener.onConfigRefreshed();
                    }
                }
            }
        }
    }
}
