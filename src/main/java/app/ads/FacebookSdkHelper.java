package app.ads;

import android.app.Application;

import app.lifecycle2.Logger2;

/**
 * Starts the Facebook SDK for the application; app.callback.TaskAdapter is its SDK init callback
 * (activates app events and checks the Meta install referrer once).
 */
public final class FacebookSdkHelper {
    public static final Logger2 LOG = Logger2.forClass(FacebookSdkHelper.class);

    public final Application application;

    public FacebookSdkHelper(Application application) {
        this.application = application;
    }
}
