/*
 * Connects MediaSourceCallback's FRC callback to UpdateManager. Key checks are passed straight
 * through. getFrcJsonArray reads the FRC string for a mapped key and parses it as a JSON array,
 * returning null on any failure.
 */
package app.remoteconfig;

import app.callback2.Dispatcher;

import app.lifecycle2.Logger2;

import org.json.JSONArray;
import org.json.JSONException;

public final class FrcConditionListener implements MediaSourceCallback.FrcCallback {
    public final RemoteConfigController controller;
    public FrcConditionListener(RemoteConfigManager2 manager) {
        this.controller = manager;
    }

    @Override
    public final boolean isFrcKeyValid(String key) {
        return UpdateManager.isFrcKeyValid(key);
    }

    @Override
    public final JSONArray getFrcJsonArray(String key) {
        boolean frcReady = UpdateManager.isFrcReady();
        Logger2 log = UpdateManager.log;
        JSONArray arr = null;
        if (!frcReady) {
            Dispatcher.sendConcatenated("Frc is not ready. Key:", key, log);
        } else {
            // The caller's key is mapped first, so validity is checked on the FRC form of the key.
            String frcKey = UpdateManager.toFrcKey(key);
            if (UpdateManager.isFrcKeyValid(frcKey)) {
                String rawValue = UpdateManager.frcManager.valueChecker.getString(frcKey);
                try {
                    arr = new JSONArray(rawValue);
                } catch (JSONException e) {
                    // A malformed value is logged and gives null, the same result as an unready
                    // FRC or an invalid key.
                    log.error(null, e);
                }
            }
        }
        return arr;
    }
}
