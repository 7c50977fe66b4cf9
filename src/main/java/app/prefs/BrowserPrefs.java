/*
 * Static accessors over one preferences store named "secure_browser", reached through a single
 * PreferencesHelper that every method reads and writes. Each method maps one setting to a fixed or
 * built key with a default: false for booleans, -1 for the current tab id, 0 for the sort type and
 * use counts, and a JSON string from a new PlaylistCounts for the display mode. The unread task
 * list is stored as one comma-joined string of ids and parsed back into Longs on read.
 */
package app.prefs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;

import downloadmodel.PlaylistCounts;

import java.util.ArrayList;

public final class BrowserPrefs {

    public static final Logger2 logger = new Logger2("ConfigHost");

    public static final PreferencesHelper prefs = new PreferencesHelper("secure_browser");
    /** The same preferences, under the names that other callers read. */
    public static final PreferencesHelper config = prefs;
    public static final PreferencesHelper CONFIG = prefs;
    public static final PreferencesHelper store = prefs;
    public static final PreferencesHelper helper = prefs;
    public static final PreferencesHelper instance = prefs;
    public static final PreferencesHelper PREFERENCES = prefs;
    public static final PreferencesHelper preferences = prefs;

    public static boolean isOnlyWifi(Context context) {
        return prefs.getBoolean(context, "is_only_wifi", false);
    }

    public static void setFailPopupNotificationShown(Context context, long taskId, boolean hasShown) {
        // The key starts with the task id, so each task keeps its own flag; for example, task 42
        // uses "42has_show_fail_popup_notification".
        prefs.putBoolean(context, taskId + "has_show_fail_popup_notification", hasShown);
    }

    public static boolean isCurrentTabInIncognito(Context context) {
        return prefs.getBoolean(context, "is_current_tab_in_incognito", false);
    }

    public static long getCurrentTabId(Context context) {
        return prefs.getLong(context, "current_tab_id", -1);
    }

    /**
     * Removes the stored unlock failure records.
     */
    public static void checkUnlockFailure(Context context) {
        // The date key is removed only when removing the count key returns true.
        if (BrowserPrefs.prefs.remove(context, "KEY_UNLOCK_FAIL_COUNT")) {
            BrowserPrefs.prefs.remove(context, "KEY_LAST_UNLOCK_FAIL_DATE");
        }
    }

    public static boolean isUnlocked(Context context) {
        return prefs.getBoolean(context, "is_unlocked", false);
    }

    public static String getDisplayMode(Context context) {
        return prefs.getString(context, "display_mode_local_videos", new PlaylistCounts().toJson());
    }

    public static int getSortType(Context context) {
        // This helper's getInt takes the default before the key: here, 0 for "sort_type".
        return prefs.getInt(context, 0, "sort_type");
    }

    public static void incrementFunctionUseCount(Context context, @NonNull final String functionType) {
        String propName = "function_use_count_".concat(functionType);
        int count = getFunctionUseCount(context, functionType);
        // Counts 0, 1 and 2 are incremented, so the stored value stops at 3; later calls read 3
        // and write nothing.
        if (count <= 2) {
            prefs.putInt(context, ++count, propName);
        }
    }

    public static int getFunctionUseCount(Context context, @NonNull final String functionType) {
        String propName = "function_use_count_" + functionType;
        return prefs.getInt(context, 0, propName);
    }

    public static ArrayList getNewUnreadTaskList(Context context) {
        String newUnreadTaskListString = prefs.getString(context, "new_unread_task_list", null);
        // A null or empty stored string yields an empty list without any parsing.
        if (TextUtils.isEmpty(newUnreadTaskListString)) {
            return new ArrayList<Long>();
        }
        String[] taskIdStrings = newUnreadTaskListString.split(",");
        ArrayList<Long> list = new ArrayList<Long>();
        for (String taskIdString : taskIdStrings) {
            // Each comma-separated piece goes through Long.parseLong; a non-numeric piece throws
            // NumberFormatException.
            list.add(Long.parseLong(taskIdString));
        }
        return list;
    }

    public static boolean isRateStarShown(Context context, final @NonNull String scene) {
        // One flag per scene; for example, scene "home" uses "rate_star_scenes_home".
        String key = "rate_star_scenes_" + scene;
        return prefs.getBoolean(context, key, false);
    }

    public static void saveNewUnreadTaskList(Context context, ArrayList taskList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < taskList.size(); i++) {
            // Each element is cast to long, so the list must hold Long values; a list of 5 and 9
            // is stored as "5,9".
            stringBuilder.append((long) taskList.get(i));
            if (i < taskList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        // An empty list stores "", which getNewUnreadTaskList reads back as an empty list.
        prefs.putString(context, "new_unread_task_list", stringBuilder.toString());
    }

}
