/*
 * Holds a list of TaskHolder entries and reads a media duration from the first one.
 */
package app.download3;

import android.text.TextUtils;

import app.file2.UrlUtils;

import java.util.ArrayList;

public final class TaskCollection {
    public final ArrayList holders = new ArrayList<>();

    public final long getDuration() {
        ArrayList holders = this.holders;
        long ms = 0L;

        // Only the first holder counts; an empty list, a null task or an empty durationText give
        // 0, and otherwise UrlUtils.parseDuration decides the value.
        if (holders.size() != 0) {
            DownloadTask task = ((TaskHolder) holders.get(0)).task;
            String text = task == null ? null : task.durationText;

            if (!TextUtils.isEmpty(text)) {
                ms = UrlUtils.parseDuration(text);
            }
        }

        return ms;
    }
}
