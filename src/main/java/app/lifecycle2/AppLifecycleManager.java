package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dialog3.ActiveActivityManager;

/**
 * Follows the app's activities: the resumed one, the one before it, and whether the app is in
 * the foreground. Activity listeners hear every lifecycle event of every activity; app listeners
 * hear when the app as a whole comes to the foreground or goes to the background.
 */
public final class AppLifecycleManager {
    public static final Logger2 log = new Logger2("AppLifecycleManager");
    private static volatile AppLifecycleManager instance;

    /** The lifecycle events that the activity listeners hear. */
    public enum Event {
        onCreate, onStart, onResume, onPause, onStop, onDestroy
    }

    public interface ActivityListener {
        void onActivityEvent(Activity activity, Event event);
    }

    public interface AppListener {
        void onAppGoForeground(Activity activity);

        void onAppGoBackground(Activity activity);
    }

    public final List<ActivityListener> activityListeners = new CopyOnWriteArrayList<>();
    public final List<AppListener> appListeners = new CopyOnWriteArrayList<>();

    /** The resumed activity, until it is destroyed. */
    public volatile Activity currentActivity;
    /** The class of the activity that was resumed before the current one. */
    public volatile Class<?> previousActivityClass;
    /** The last activity that was resumed, and its class. */
    public volatile Activity lastTopActivity;
    public volatile Class<?> lastTopActivityClass;
    /** elapsedRealtime of the last move to the foreground; 0 before the first. */
    public volatile long lastForegroundTime;
    /** While set, work waits for the next resumed activity; the resume flushes it. */
    public Handler pendingHandler;
    public final List<Runnable> pendingTasks = new ArrayList<>();

    private boolean initialized;

    public static AppLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleManager.class) {
                if (instance == null) {
                    instance = new AppLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts following the activities of the application, and the app's moves to the foreground
     * and the background through ActiveActivityManager; later calls do nothing.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        ActiveActivityManager.getInstance().init(application);
        ActiveActivityManager.getInstance().listeners.add(new ActiveAppListener(this));
    }

    public void addActivityListener(ActivityListener listener) {
        activityListeners.add(listener);
    }

    public void addAppListener(AppListener listener) {
        appListeners.add(listener);
    }

    public static void dispatch(AppLifecycleManager manager, Activity activity, Event event) {
        if (event == Event.onResume) {
            manager.lastTopActivity = activity;
            manager.lastTopActivityClass = activity.getClass();
        }
        for (ActivityListener listener : manager.activityListeners) {
            listener.onActivityEvent(activity, event);
        }
    }

    public void notifyForeground() {
        lastForegroundTime = SystemClock.elapsedRealtime();
        for (AppListener listener : appListeners) {
            listener.onAppGoForeground(currentActivity);
        }
    }

    public void notifyBackground() {
        for (AppListener listener : appListeners) {
            listener.onAppGoBackground(currentActivity);
        }
    }

    /** Runs the work that waited for a resumed activity. */
    public void flushPending() {
        List<Runnable> tasks;
        synchronized (pendingTasks) {
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
