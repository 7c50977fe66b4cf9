/*
 * Holds the application Context for a shared instance, plus a list whose calls are synchronized.
 */
package app.holder2;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.List;

import app.lifecycle2.Logger2;
import java.util.ArrayList;
import java.util.Collections;

public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static volatile AppContextHolder mInstance;
    public final Context context;

    @SuppressLint("HardwareIds")
    public AppContextHolder(Context context) {
        // Keeps the application context, not the one passed, so an Activity given here is not
        // retained.
        this.context = context.getApplicationContext();
    }

    public final List<Object> mViewHolderList = Collections.synchronizedList(new ArrayList<>());

    static {
        Logger2.forClass(AppContextHolder.class);
    }
}
