package app.bootstrap;

import android.app.Application;

/**
 * One part of the application's start-up: MainApplication calls init2 on each delegate in list
 * order from onCreate, and the remote-config handler calls onStart once the config is ready and
 * onRemoteConfigRefreshed after each refresh.
 */
public interface AppDelegate {

    void init2(Application application);

    void onStart();

    void onRemoteConfigRefreshed(Application application);
}
