/*
 * Gives the config evaluator JSON arrays from the remote config store, returning null until the
 * store is ready or when the resolved key is unknown.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;

import app.lifecycle2.Logger2;

public final class ConfigArrayReader implements ConfigEvaluator.ConfigValueSource {

    public final AppSettings core;

    public ConfigArrayReader(AppSettings core) {
        this.core = core;
    }

    @Override
    public final boolean isKeyValid(String key) {
        return RemoteConfigHelper.hasKey(key);
    }

    @Override
    public final JSONArray getJsonArray(String key) {
        Logger2 logger = RemoteConfigHelper.logger;
        if (!RemoteConfigHelper.isReady()) {
            app.logging.LogHelper.log("Frc is not ready. Key:", key, logger);
            return null;
        }
        String resolvedKey = RemoteConfigHelper.resolveKey(key);
        if (!RemoteConfigHelper.hasKey(resolvedKey)) {
            return null;
        }
        String json = RemoteConfigHelper.firebaseConfig.getString(resolvedKey);
        // A stored string that is not a JSON array, such as plain text, is logged and yields null
        // instead of throwing.
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            logger.error(null, e);
            return null;
        }
    }
}
