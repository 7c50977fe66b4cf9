/*
 * Gives access to the process-wide ConfigStore: the constructor creates ConfigStore.instance once,
 * under a double-checked lock on ConfigStore.class, from the application context, then keeps that
 * shared store in delegate.
 */
package app.di2;

import android.annotation.SuppressLint;

import com.sollevik.MainApplication;

import configstore.ConfigStore;

public final class AppHolder {
    @SuppressLint("StaticFieldLeak")
    public static AppHolder instance;
    public final ConfigStore delegate;

    public AppHolder(MainApplication context) {
        if (ConfigStore.instance == null) {
            synchronized (ConfigStore.class) {
                if (ConfigStore.instance == null) {
                    ConfigStore.instance = new ConfigStore(context);
                }
            }
        }
        this.delegate = ConfigStore.instance;
    }
}
