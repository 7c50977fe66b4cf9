package app.settings;

import app.callback.DispatchHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import prefs.PrefsLoader;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.prefs.BrowserPrefs;
import app.theme.ThemeConfig;

public final class AppSettings {
  /**
   * volatile keeps double-checked locking correct: other threads never see a partly built
   * instance.
   */
  public static volatile AppSettings instance;

  /** The browser's own preferences file, the one app.prefs.BrowserPrefs reads too. */
  public static final PrefsHelper prefs = new PrefsHelper("secure_browser");

  /** The same preferences under the names some callers use. */
  public static final PrefsHelper Prefs = prefs;
  public static final PrefsHelper PREFS = prefs;
  
  public final PrefsLoader settingsStore;
  
  public final ThemeConfig themeSettings;
  
  public AppSettings() {
    // Reads through MainThreadRunner.application, so first use must come after that is set.
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainThreadRunner.application);
    PrefsLoader prefsLoader = new PrefsLoader();
    this.settingsStore = prefsLoader;
    prefsLoader.load(MainThreadRunner.application, sharedPreferences);
    ThemeConfig themeConfig = new ThemeConfig();
    themeConfig.preferences = sharedPreferences;
    // The theme is stored as a string. A non-numeric value makes parseInt throw.
    int i = Integer.parseInt(sharedPreferences.getString("theme", "0"));
    // Stored 1, 2 and 3 become 2, 3 and 4. Any other value, including the default 0, becomes 1.
    if (i != 1) {
      if (i != 2) {
        if (i != 3) {
          i = 1;
        } else {
          i = 4;
        } 
      } else {
        i = 3;
      } 
    } else {
      i = 2;
    } 
    themeConfig.style = DispatchHelper.resolveStyleCode(i);
    this.themeSettings = themeConfig;
  }
  
  public static AppSettings getInstance() {
    if (instance == null)
      synchronized (AppSettings.class) {
        if (instance == null)
          instance = new AppSettings(); 
      }  
    return instance;
  }
  
  /** Whether the rate dialog was already shown for this scene. */
  public static boolean isSceneBlocked(Context context, String scene) {
    return prefs.getBoolean(context, "rate_star_scenes_" + scene, false);
  }

  /** How often the function of this scene was used, counted up to 3 (BrowserPrefs.incrementFunctionUseCount). */
  public static int getSceneCount(Context context, String scene) {
    return prefs.getInt(context, 0, "function_use_count_" + scene);
  }

  /** Counts one use of a function (the rate dialog's scenes), as BrowserPrefs.incrementFunctionUseCount. */
  public static void setFunctionEntered(Context context, String function) {
    BrowserPrefs.incrementFunctionUseCount(context, function);
  }

  public static void recordEntry(Context context, String function) {
    BrowserPrefs.incrementFunctionUseCount(context, function);
  }

  public static void incrementCount(Context context, String function) {
    BrowserPrefs.incrementFunctionUseCount(context, function);
  }

  /** Whether the current tab is an incognito one. */
  public static boolean isNightMode(Context context) {
    return BrowserPrefs.isCurrentTabInIncognito(context);
  }

  public static long getCurrentTabId(Context context) {
    return BrowserPrefs.getCurrentTabId(context);
  }

  public static long getTabId(Context context) {
    return BrowserPrefs.getCurrentTabId(context);
  }

  public static long resolve(Context context) {
    return BrowserPrefs.getCurrentTabId(context);
  }

  public static long getTimestamp(Context context) {
    return BrowserPrefs.getCurrentTabId(context);
  }

  /** Whether downloads run on Wi-Fi only. */
  public static boolean isEnabled(Context context) {
    return BrowserPrefs.isOnlyWifi(context);
  }

  /** The saved display mode of the local video lists, as JSON. */
  public static String getDisplaySettings(Context context) {
    return BrowserPrefs.getDisplayMode(context);
  }

  public static void markUnlocked(Context context) {
    prefs.putBoolean(context, "is_unlocked", true);
  }

  /** Whether the app lock was passed, as markUnlocked records it. */
  public static boolean isUnlocked(Context context) {
    return prefs.getBoolean(context, "is_unlocked", false);
  }

  /** Removes the stored unlock failure records. */
  public static void resetLockState(Context context) {
    BrowserPrefs.checkUnlockFailure(context);
  }

  public final int getThemeMode() {
    return DispatchHelper.resolveStyleCode(this.themeSettings.style);
  }
}
