/*
 * Holds a single process-wide instance, created lazily on the first getInstance call; callers set
 * and read its activity field directly.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;

public final class AdActivityHolder {

    @SuppressLint("StaticFieldLeak")
    public static volatile AdActivityHolder sInstance;

    public static AdActivityHolder getInstance() {
        if (sInstance == null) {
            synchronized (AdActivityHolder.class) {
                // The second null check, made under the class lock, stops two racing threads from
                // each creating an instance; the volatile field makes the finished instance
                // visible to other threads.
                if (sInstance == null) {
                    sInstance = new AdActivityHolder();
                }
            }
        }

        return sInstance;
    }

    public Activity activity;
}
