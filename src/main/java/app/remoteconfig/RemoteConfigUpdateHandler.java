/*
 * Reacts to the two remote config lifecycle events. onReady wires a fresh resolver, evaluator and
 * value reader into the AppSettings singleton and records the first init time once. It then marks
 * settings initialized and starts each app initializer and settings listener. onRefresh, ignored
 * until that initialization, clears cached values, sends one analytics event per configured key
 * and notifies the same initializers and listeners. Both paths apply placeholders and reload
 * before any initializer or listener runs.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevik.MainApplication;

import java.util.Iterator;

import app.analytics.EventTracker;
import app.bootstrap.AppDelegate;
import app.lifecycle2.SdkPolicy;

public final class RemoteConfigUpdateHandler {

    public final RemoteConfigHolder holder;

    public RemoteConfigUpdateHandler(RemoteConfigHolder holder) {
        this.holder = holder;
    }

    //// ---- LISTENER ----

    public final void onReady() {
        RemoteConfigLog.LOG.info("FRC onReady");
        RemoteConfigHolder holder = this.holder;
        ConfigUtils config = new ConfigUtils();
        AppSettings core = AppSettings.getInstance();
        // Every component built here shares the holder's configSettings, and the evaluator reads
        // arrays through a ConfigArrayReader over the same core.
        ConfigSettings configSettings = holder.configSettings;
        int configId = configSettings.configId;
        ConfigDefaults defaults = new ConfigDefaults();
        defaults.configId = configId;
        core.configSettings = configSettings;
        core.config = config;
        core.defaults = defaults;
        ConfigResolver.Delegate resolverDelegate = core.resolverDelegate;
        ConfigResolver resolver = new ConfigResolver();
        resolver.delegate = resolverDelegate;
        core.resolver = resolver;
        core.evaluator = new ConfigEvaluator(configSettings);
        core.evaluator.valueSource = new ConfigArrayReader(core);
        core.valueReader = new ConfigValueReader(core.defaults, configSettings);
        AppSettings.getController().applyPlaceholders();
        core.reload();

        Context context = SdkPolicy.appContext;
        SharedPreferences preferences = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        // first_init_time is written only when it is missing or not positive, so the first onReady
        // fixes it and later calls keep it. A null preferences object counts as missing but then
        // skips the write.
        if ((preferences == null ? 0L : preferences.getLong("first_init_time", 0L)) <= 0L) {
            Context writeContext = SdkPolicy.appContext;
            long now = System.currentTimeMillis();
            SharedPreferences writePreferences = writeContext.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            if (writePreferences == null) {
                editor = null;
            } else {
                editor = writePreferences.edit();
            }
            if (editor != null) {
                editor.putLong("first_init_time", now);
                editor.apply();
            }
        }

        // From this point on, onRefresh no longer returns early.
        core.initialized = true;

        // holder.appHolder.type must be the MainApplication instance, or this cast throws.
        MainApplication app = (MainApplication) holder.appHolder.type;
        Iterator<AppDelegate> iter = app.initializers.iterator();
        while (iter.hasNext()) {
            AppDelegate delegate = iter.next();
            delegate.onStart();
        }

        AppSettings.dispatch(holder.settings);
        // Listeners are iterated while holding the list's monitor, so code that changes the list
        // under the same lock waits until every onReady call has returned.
        synchronized (holder.settings.listeners) {
            Iterator<AppSettings.Listener> i2 = holder.settings.listeners.iterator();
            while (i2.hasNext()) {
                AppSettings.Listener listener = i2.next();
                listener.onReady();
            }
        }
    }

    public final void onRefresh() {
        RemoteConfigLog.LOG.info("FRC onRefresh");
        RemoteConfigHolder holder = this.holder;
        AppSettings core = AppSettings.getInstance();
        if (!core.initialized) {
            return;
        }

        core.cachedValues.clear();
        core.cachedObjects.clear();

        // Each entry of com_SendEventKeys becomes one event named key-value. A dotted entry such
        // as a.b reads object a and walks the later parts with getNestedValue, and "null" stands
        // in for a missing object or value. An entry like "a." splits into one part and is
        // skipped.
        String[] eventKeys = core.getStringArray(core.toFullKey("com_SendEventKeys"), null);
        if (eventKeys != null && eventKeys.length != 0) {
            for (String key : eventKeys) {
                String value;
                if (key.contains(".")) {
                    String[] parts = key.split("\\.");
                    if (parts.length < 2) {
                        continue;
                    }
                    ConfigObject object = core.getConfigObject(core.toFullKey(parts[0]));
                    value = object == null ? "null" : RemoteConfigController.getNestedValue(object, parts, 1);
                } else {
                    value = core.getString(core.toFullKey(key), "null");
                }
                EventTracker.getInstance().sendEvent(key + "-" + value, null);
            }
        } else {
            RemoteConfigController.log.info("No Event for KeyValues to send");
        }

        AppSettings.getController().applyPlaceholders();
        core.reload();

        MainApplication app = (MainApplication) holder.appHolder.type;
        Iterator<AppDelegate> iter = app.initializers.iterator();
        while (iter.hasNext()) {
            AppDelegate delegate = iter.next();
            // Initializers get onRemoteConfigRefreshed with the application here instead of
            // onStart, and listeners get onRefresh under the same lock as in onReady.
            delegate.onRemoteConfigRefreshed(app);
        }

        AppSettings.dispatch(holder.settings);
        synchronized (holder.settings.listeners) {
            Iterator<AppSettings.Listener> i2 = holder.settings.listeners.iterator();
            while (i2.hasNext()) {
                AppSettings.Listener listener = i2.next();
                listener.onRefresh();
            }
        }
    }
}
