/*
 * Keeps the Activity it is built with, as a ConsentRequestListener that declares no methods of its
 * own.
 */
package ads2;

import android.app.Activity;

import consent.ConsentRequestListener;

public final class ActivityCallback implements ConsentRequestListener {
    public final Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }
}
