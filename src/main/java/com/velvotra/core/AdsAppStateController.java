/*
 * Keeps one process-wide observer of the app's lifecycle and passes each process pause and resume
 * on to registered listeners as background and foreground events; it also offers a static
 * foreground check based on the process importance.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

public class AdsAppStateController implements DefaultLifecycleObserver {
    @SuppressLint("StaticFieldLeak")
    public static volatile AdsAppStateController sInstance;
    public static final Logger2 LOG = new Logger2("AdsAppStateController");

    public interface AppStateListener {
        void onBackground();

        void onForeground();
    }

    /**
     * Listeners are called in insertion order; nothing checks for duplicates, so a listener added
     * twice is called twice.
     */
    public final ArrayList<AppStateListener> listeners = new ArrayList<>();

    private AdsAppStateController() {
        // The first getInstance call registers the observer and must run on the main thread,
        // because lifecycle registries require observers to be added there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static AdsAppStateController getInstance() {
        if (sInstance == null) {
            synchronized (AdsAppStateController.class) {
                if (sInstance == null) {
                    sInstance = new AdsAppStateController();
                }
            }
        }
        return sInstance;
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        int importance = myProcess.importance;
        // 100 and 200 are the IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE levels, so a visible
        // but unfocused process also counts as foreground.
        return importance == 100 || importance == 200;
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        LOG.debug("==> onPause");

        for (AppStateListener listener : listeners) {
            listener.onBackground();
        }
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        LOG.debug("==> onResume");

        for (AppStateListener listener : listeners) {
            listener.onForeground();
        }
    }
}
