/*
 * Reads boolean settings from the static prefs store, using a default fixed per key in the switch;
 * prefs must be assigned before getPref is called.
 */
package app.fileops;

import android.content.SharedPreferences;

public final class Prefs {
  public static SharedPreferences prefs;

  public static boolean getPref(String key) {
    boolean defVal;
    switch (key) {
      case "needtosethome":
        defVal = true;
        break;
      case "circularimages":
      case "sidebar_quickaccess_enable":
      case "sidebar_folders_enable":
        defVal = true;
        break;
      case "colorednavigation":
      case "typeablepaths":
      case "books_added":
        defVal = false;
        break;
      case "showThumbs":
      case "showFileSize":
      case "showLastModified":
      case "view":
      case "showDividers":
      case "coloriseIcons":
      case "showHeaders":
        defVal = true;
        break;
      case "rootmode":
      case "showHidden":
      case "showPermissions":
      case "goBack_checkbox":
      case "texteditor_newstack":
        defVal = false;
        break;
      default:
        // Every key must be listed above; an unmapped key throws instead of reading a value, so a
        // new setting needs a case here.
        throw new IllegalArgumentException("Please map '" + key + "'");
    }
    return prefs.getBoolean(key, defVal);
  }
}
