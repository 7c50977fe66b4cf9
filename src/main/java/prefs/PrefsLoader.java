package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings store: the default preferences that the settings were loaded from. */
public final class PrefsLoader {
    public SharedPreferences preferences;

    public void load(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
