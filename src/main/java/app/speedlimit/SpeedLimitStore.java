/*
 * Stores download bookkeeping in the "speed_limit_config" preferences. A task's state and actual
 * size are kept under keys made by joining a fixed prefix with the task id. The list of known task
 * ids is kept as a single comma-joined string. States are saved as a mapped code, and
 * getDownloadState reverses that code by searching the candidate values.
 */
package app.speedlimit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.lifecycle2.PreferencesHelper;

import app.common.ArrayUtils;

import java.util.ArrayList;

import strings.StringConcat;

public final class SpeedLimitStore {
    public static final PreferencesHelper PREFS = new PreferencesHelper("speed_limit_config");

    // Returns 0 when no state is stored and 1 when the stored code matches no state.
    public static int getDownloadState(Context context, long taskId) {
        String key = StringConcat.concat(taskId, "download_task_state_");
        int i = 0;
        // The default of -1 marks a missing entry, because saved codes are expected to be zero or
        // more.
        int storedCode = PREFS.getInt(context, -1, key);
        if (storedCode >= 0) {
            // Maps the stored code back by applying the same DispatchHelper.toDownloadStateIndex to
            // every value and returning the first match.
            int[] states = ArrayUtils.values(13);
            int length = states.length;
            while (i < length) {
                int state = states[i];
                if (app.callback.DispatchHelper.toDownloadStateIndex(state) == storedCode) {
                    return state;
                }
                i++;
            }
            return 1;
        }
        return 0;
    }

    public static long getActualDownloadSize(Context context, long id) {
        String key = StringConcat.concat(id, "actual_download_size_");
        // Returns 0 when no size has been saved for this id.
        return PREFS.getLong(context, key, 0);
    }

    public static void saveDownloadState(Context context, int state, long taskId) {
        String key = StringConcat.concat(taskId, "download_task_state_");
        // Persists the code from DispatchHelper.toDownloadStateIndex, not the raw state;
        // getDownloadState relies on that same mapping to reverse it.
        int code = app.callback.DispatchHelper.toDownloadStateIndex(state);
        PREFS.putInt(context, code, key);
    }

    public static void saveActualDownloadSize(Context context, long id, long size) {
        String key = StringConcat.concat(id, "actual_download_size_");
        PREFS.putLong(context, key, size);
    }

    @NonNull
    public static ArrayList getTaskIds(Context context) {
        // A missing or empty string gives an empty list. That is also what saveTaskIds writes for
        // an empty list, so an empty list reads back unchanged.
        String string = PREFS.getString(context, "task_ids", null);
        if (TextUtils.isEmpty(string)) {
            return new ArrayList();
        }
        String[] split = string.split(",");
        ArrayList arrayList = new ArrayList();
        // For example, "3,17" gives [3, 17]. Any entry that is not a long makes Long.parseLong
        // throw NumberFormatException.
        for (String str : split) {
            arrayList.add(Long.parseLong(str));
        }
        return arrayList;
    }

    public static void saveTaskIds(Context context, ArrayList arrayList) {
        StringBuilder builder = new StringBuilder();
        // Commas go only between items, so [3, 17] is written as "3,17" with no trailing comma,
        // which matches the split in getTaskIds.
        for (int i = 0; i < arrayList.size(); i++) {
            builder.append(arrayList.get(i));
            if (i < arrayList.size() - 1) {
                builder.append(",");
            }
        }
        String joined = builder.toString();
        PREFS.putString(context, "task_ids", joined);
    }
}
