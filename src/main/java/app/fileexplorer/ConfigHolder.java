/*
 * Holds one shared PrefsHelper built with the file_explorer_config name.
 */
package app.fileexplorer;

import app.log2.PrefsHelper;

public final class ConfigHolder {

    public static final PrefsHelper CONFIG = new PrefsHelper("file_explorer_config");
}
