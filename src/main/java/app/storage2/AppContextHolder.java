/*
 * Keeps the application Context rather than the Context passed in, so a static instance does not
 * hold on to an Activity.
 */
package app.storage2;

import android.annotation.SuppressLint;
import android.content.Context;

import app.lifecycle2.Logger2;

public final class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static volatile AppContextHolder instance;

    public final Context appContext;

    static {
        String tag = Logger2.TAG;
    }

    public AppContextHolder(final Context context) {
        this.appContext = context.getApplicationContext();
    }
}
