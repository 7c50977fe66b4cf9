/*
 * Holds a url with auto-start and retry settings; the url constructor sets autoStart false and
 * retryCount 0, the same values the no-argument constructor leaves by default.
 */
package downloadmodel;

import androidx.annotation.Nullable;

public final class TaskOptions {
    public String url;
    public boolean autoStart;

    @Nullable
    public int retryCount;

    public TaskOptions(String url) {
        this.autoStart = false;
        this.retryCount = 0;
        this.url = url;
    }

    public TaskOptions() {
    }
}
