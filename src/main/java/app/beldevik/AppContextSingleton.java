/*
 * Lazily creates one shared holder of the application context. Double-checked locking on the class
 * means concurrent first calls through getInstance create one instance, and later calls ignore
 * their context argument.
 */
package app.beldevik;

import android.content.Context;

public final class AppContextSingleton {

    public static volatile AppContextSingleton instance;

    public final Context appContext;

    public AppContextSingleton(Context context) {
        // Keeping the application context rather than the one passed in avoids holding an Activity
        // beyond its lifetime.
        this.appContext = context.getApplicationContext();
    }

    public static AppContextSingleton getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContextSingleton.class) {
                if (instance == null) {
                    instance = new AppContextSingleton(context.getApplicationContext());
                }
            }
        }

        return instance;
    }
}
