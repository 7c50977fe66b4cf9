/*
 * Lazily creates one shared OkHttpClient on first use, using double-checked locking.
 */
package app.lifecycle2;

import okhttp3.OkHttpClient;

public final class SingletonHolder {

    /**
     * Volatile, so a thread that sees a non-null value also sees the fully built client.
     */
    public static volatile OkHttpClient instance;

    public static OkHttpClient getInstance() {
        // The check outside the lock keeps later calls from locking; the check inside stops two
        // racing threads from each building a client.
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new OkHttpClient();
                }
            }
        }
        return instance;
    }
}
