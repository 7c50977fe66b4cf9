/*
 * Serves two callbacks. A Play Services task completion only posts a PeriodicFetchTask, while a
 * successful Facebook feature-manager result runs a settings pass on zg.h_2 whenever its static
 * flag b is still false.
 */
package app.remoteconfig;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.lifecycle2.SdkPolicy;

public final class InitResultCallback implements OnCompleteListener, FeatureManager.Callback {

    //// ---- LISTENER ----

    @Override
    public void onCompleted(boolean isSuccess) {
        if (isSuccess) {
            // Each step is skipped if CrashShieldHandler marks the class or the instance as
            // crashing, and any Throwable goes to handleThrowable instead of propagating.
            if (!CrashShieldHandler.isObjectCrashing(zg.h_2.class)) {
                try {
                    if (!zg.h_2.b) {
                        zg.h_2 manager = zg.h_2.a;
                        boolean crashing = CrashShieldHandler.isObjectCrashing(manager);
                        if (!crashing) {
                            try {
                                FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                if (appSettings != null) {
                                    manager.a(appSettings);
                                }
                            } catch (Throwable e) {
                                CrashShieldHandler.handleThrowable(e, manager);
                            }
                        }
                        // A null settings result is skipped. The flag turns true only when c or d
                        // is non-empty afterwards, so a later success callback runs the pass again
                        // if both are empty.
                        zg.h_2.b = !zg.h_2.c.isEmpty() || !zg.h_2.d.isEmpty();
                    }
                } catch (Throwable e) {
                    CrashShieldHandler.handleThrowable(e, zg.h_2.class);
                }
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        SdkPolicy.post(new PeriodicFetchTask());
    }
}
