package com.jalnolin.activities.superclasses;

import app.fileops.Prefs;

/**
 * Base of the file explorer's screens that read its preferences (the database viewer); the boolean
 * preferences come with the defaults that app.fileops.Prefs maps.
 */
public class ThemedActivity extends BasicActivity {

    /** A boolean preference of the file explorer; an unmapped key throws (see Prefs.getPref). */
    public boolean getBooleanPreference(String key) {
        return Prefs.getPref(key);
    }
}
