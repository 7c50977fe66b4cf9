/*
 * Application lifecycle hooks whose defaults do nothing, so implementers override only the ones
 * they need.
 */
package app.lifecycle3;

import android.app.Application;

public interface AppLifecycleListener {

    default void onCreate(Application application) {}

    default void onForeground() {}

    default void onDestroy(Application application) {}
}
