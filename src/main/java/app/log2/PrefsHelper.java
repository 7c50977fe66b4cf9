/*
 * Thin wrapper over one named, private SharedPreferences file. Each call looks up the file by
 * prefsName through the given Context, then either reads one key with a caller default or writes
 * one key through a new editor. Reads return the default when the lookup gives null; writes then
 * do nothing or return false. Writes use apply, which saves in the background, so true means the
 * write was queued. Note that getInt, putInt and setInt take the value before the key, unlike the
 * other methods.
 */
package app.log2;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public final String prefsName;

    public PrefsHelper(String str) {
        this.prefsName = str;
    }

    /**
     * Each call returns a new Editor, so writes made by separate methods are never grouped
     * together.
     */
    public final android.content.SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return null;
        }
        return sharedPreferences.edit();
    }

    /**
     * Gets a fresh editor and commits it at once on the calling thread; it returns quietly if no
     * editor is available.
     */
    public final void commit(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return;
        }
        editor.commit();
    }

    /**
     * Like every getter here, SharedPreferences throws ClassCastException if the key holds a value
     * of another type.
     */
    public final float getFloat(Context context, String str, float f) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        return sharedPreferences == null ? f : sharedPreferences.getFloat(str, f);
    }

    /**
     * Argument order is (context, default, key).
     */
    public final int getInt(Context context, int i, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        return sharedPreferences == null ? i : sharedPreferences.getInt(str, i);
    }

    public final long getLong(Context context, String str, long j) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        return sharedPreferences == null ? j : sharedPreferences.getLong(str, j);
    }

    public final String getString(Context context, String str, String str2) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        return sharedPreferences == null ? str2 : sharedPreferences.getString(str, str2);
    }

    public final boolean getBoolean(Context context, String str, boolean z) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        return sharedPreferences == null ? z : sharedPreferences.getBoolean(str, z);
    }

    /**
     * Returns true as soon as the removal is queued, whether or not the key was there.
     */
    public final boolean remove(Context context, String str) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.remove(str);
        editor.apply();
        return true;
    }

    public final void putFloat(Context context, String str, float f) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return;
        }
        editor.putFloat(str, f);
        editor.apply();
    }

    /**
     * Argument order is (context, value, key), matching getInt.
     */
    public final boolean putInt(Context context, int i, String str) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(str, i);
        editor.apply();
        return true;
    }

    /** putInt under the name that the list screens use. */
    public final boolean setInt(Context context, int i, String str) {
        return putInt(context, i, str);
    }

    public final boolean putLong(Context context, String str, long j) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(str, j);
        editor.apply();
        return true;
    }

    public final boolean putString(Context context, String str, String str2) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putString(str, str2);
        editor.apply();
        return true;
    }

    public final boolean putBoolean(Context context, String str, boolean z) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putBoolean(str, z);
        editor.apply();
        return true;
    }

    /**
     * Another name for putBoolean with the same result.
     */
    public final boolean setBoolean(Context context, String str, boolean z) {
        return putBoolean(context, str, z);
    }
}
