/*
 * Reads boolean settings from the shared prefs field, pairing each known key with a fixed default
 * and refusing any key that has none.
 */
package app.fileexplorer;

import android.content.SharedPreferences;

import util.CommonUtils;

public final class PreferenceHelper {
    /**
     * Nothing in this class assigns it, so it must be set before getBoolean runs or the lookup
     * throws NullPointerException.
     */
    public static SharedPreferences prefs;

    public static boolean getBoolean(String key) {
        boolean defaultValue;
        switch (key) {
            case "colorednavigation": case "goBack_checkbox":
            case "rootmode": case "showHidden":
            case "typeablepaths": case "showPermissions":
            case "books_added":
            case "texteditor_newstack":
                defaultValue = false;
                break;
            case "showFileSize": case "needtosethome":
            case "showLastModified": case "showThumbs":
            case "circularimages": case "coloriseIcons":
            case "showDividers": case "showHeaders":
            case "sidebar_folders_enable": case "view":
                defaultValue = true;
                break;
            case "sidebar_quickaccess_enable":
                defaultValue = true;
                break;
            default:
                // Unmapped keys fail here instead of falling back to a default, so each new key
                // needs its own case above; a null key makes the switch itself throw
                // NullPointerException.
                throw new IllegalArgumentException(CommonUtils.concat3("Please map '", key, "'"));
        }
        return prefs.getBoolean(key, defaultValue);
    }
}
