/*
 * Plain data for one task row, whose text form is its key.
 */
package app.download3;

import androidx.annotation.NonNull;

import downloadmodel.MediaType;

public final class TaskInfo {
    public String key;
    public String name;
    public int statusValue;
    public int progressValue;
    public int sizeValue;
    public MediaType taskConfig;

    public final String getKey() {
        String key = this.key;
        // A null key falls back to "0", so getKey and toString never return null.
        return key != null ? key : String.valueOf(0L);
    }

    @Override
    @NonNull
    public final String toString() {
        return this.getKey();
    }
}
