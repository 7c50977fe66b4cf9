package app.holder2;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.List;

import app.lifecycle2.Logger2;
import app.util.ListUtils;

/**
 * Keeps only the application context, so the static mInstance field does not hold on to an
 * Activity.
 */
public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static volatile AppContextHolder mInstance;
    public final Context context;

    @SuppressLint("HardwareIds")
    public AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public final List<Object> mViewHolderList = ListUtils.newSynchronizedList();

    static {
        Logger2.forClass(AppContextHolder.class);
    }
}
