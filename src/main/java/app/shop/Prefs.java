/*
 * Exposes one PreferencesHelper named "main", created once when the class loads and shared by all
 * callers.
 */
package app.shop;

import app.lifecycle2.PreferencesHelper;

public final class Prefs {
    public static final PreferencesHelper mainPrefs = new PreferencesHelper("main");
}
