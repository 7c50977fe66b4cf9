package app.lifecycle2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads and writes one private SharedPreferences file, fetched again by name on every call.
 */
public final class PreferencesHelper  {

    /**
     * 文件名
     */
    public final String name;

    public PreferencesHelper(String name) {
        this.name = name;
    }

    /**
     * Returns null only when no preferences object is available. Every caller treats null as "do
     * nothing".
     */
    @Nullable
    public SharedPreferences.Editor edit(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences == null) {
            return null;
        }
        return preferences.edit();
    }

    /**
     * Writes synchronously through commit(), while the put and remove methods use apply().
     */
    public void commit(@NonNull Context context) {
        SharedPreferences.Editor editor = edit(context);
        if (editor != null) {
            editor.commit();
        }
    }

    /**
     * get value
     *
     * @param key          name of value
     * @param defaultValue defaultValue
     */
    public final float getFloat(@NonNull Context context, final String key, float defaultValue) {
        // Each getter returns defaultValue both when the file is unavailable and when the key is
        // missing.
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * get value
     *
     * @param key          name of value
     * @param defaultValue defaultValue
     */
    public final int getInt(@NonNull Context context, int defaultValue, final String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getInt(key, defaultValue);
    }

    /**
     * get value
     *
     * @param key          name of value
     * @param defaultValue defaultValue
     */
    public final long getLong(@NonNull Context context, final String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getLong(key, defaultValue);
    }

    /**
     * get value
     *
     * @param key          name of value
     * @param defaultValue defaultValue
     */
    @Nullable
    public final String getString(@NonNull Context context, final String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getString(key, defaultValue);
    }

    /**
     * get value
     *
     * @param key          name of value
     * @param defaultValue defaultValue
     */
    public final boolean getBoolean(@NonNull Context context, final String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * remove value
     *
     * @param key name of value
     */
    public final boolean remove(@NonNull Context context, final String key) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.remove(key);
        editor.apply();
        return true;
    }

    /**
     * set value
     *
     * @param key   name of value
     * @param value value of
     */
    public final void putFloat(@NonNull Context context, final String key, float value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return;
        }
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * set value
     *
     * @param key   name of value
     * @param value value of
     */
    /** putString, putBoolean and putLong under the names that some callers use. */
    public final boolean setString(@NonNull Context context, final String key, String value) {
        return putString(context, key, value);
    }

    public final boolean setBoolean(@NonNull Context context, final String key, boolean value) {
        return putBoolean(context, key, value);
    }

    public final boolean setLong(@NonNull Context context, final String key, long value) {
        return putLong(context, key, value);
    }

    /** putInt under the name that some callers use. */
    public final boolean setInt(@NonNull Context context, int value, final String key) {
        return putInt(context, value, key);
    }

    public final boolean putInt(@NonNull Context context, int value, final String key) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value);
        editor.apply();
        return true;
    }

    /**
     * set value
     *
     * @param key   name of value
     * @param value value of
     */
    public final boolean putLong(@NonNull Context context, final String key, long value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(key, value);
        editor.apply();
        return true;
    }

    /**
     * set value
     *
     * @param key   name of value
     * @param value value of
     */
    public final boolean putString(@NonNull Context context, final String key, String value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putString(key, value);
        editor.apply();
        return true;
    }

    /**
     * set value
     *
     * @param key   name of value
     * @param value value of
     */
    public final boolean putBoolean(@NonNull Context context, final String key, boolean value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putBoolean(key, value);
        editor.apply();
        return true;
    }
}
