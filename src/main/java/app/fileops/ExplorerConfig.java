/*
 * Holds one shared PreferencesHelper opened under the name file_explorer_config.
 */
package app.fileops;

import app.lifecycle2.PreferencesHelper;

public final class ExplorerConfig {
    public static final PreferencesHelper configLogger = new PreferencesHelper("file_explorer_config");
}
