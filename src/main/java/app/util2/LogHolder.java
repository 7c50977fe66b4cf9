/*
 * Holds one shared PrefsHelper, created with the name main when the class loads.
 */
package app.util2;

import app.log2.PrefsHelper;

public final class LogHolder {

    public static final PrefsHelper MAIN_LOGGER = new PrefsHelper("main");
}
