/* Stand-in for Firebase common (com.google.firebase:firebase-common), which no reachable registry serves. */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * The default Firebase app. FirebaseInitProvider initialises it when the process starts, as the
 * real library's provider does. get hands out the one component that the program asks for, the
 * Remote Config component; no Firebase server is ever reached.
 */
public class FirebaseApp {
    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private RemoteConfigComponent remoteConfigComponent;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            if (defaultApp == null) {
                Context applicationContext = context.getApplicationContext();
                defaultApp = new FirebaseApp(applicationContext != null ? applicationContext : context);
            }
            return defaultApp;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The key under which the app's stored data is kept; the stand-in has only the default app. */
    public String getPersistenceKey() {
        return "[DEFAULT]";
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> anInterface) {
        synchronized (LOCK) {
            if (anInterface == RemoteConfigComponent.class) {
                if (remoteConfigComponent == null) {
                    remoteConfigComponent = new RemoteConfigComponent(applicationContext);
                }
                return (T) remoteConfigComponent;
            }
        }
        return null;
    }
}
