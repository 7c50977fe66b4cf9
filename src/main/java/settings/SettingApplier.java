package settings;

import android.util.Pair;

/**
 * Takes a setting that SettingParser read from its text form (name and value) and applies it.
 * UnityAdCallbackRunnable hands its target here for every kind from 3 up.
 */
public interface SettingApplier {
    void apply(Pair<String, String> setting);
}
