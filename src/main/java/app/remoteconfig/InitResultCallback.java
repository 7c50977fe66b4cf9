package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.lifecycle2.SdkPolicy;

/**
 * On task completion it starts the periodic fetch. It also receives a boolean result callback.
 */
public final class InitResultCallback implements OnCompleteListener, com.facebook.internal.r_2.a_2 {

    //// ---- LISTENER ----

    @Override
    public void b(boolean isSuccess) {
        // A failed result does nothing.
        if (isSuccess) {
            if (!kh.a_2.b(zg.h_2.class)) {
                try {
                    if (!zg.h_2.b) {
                        zg.h_2 manager = zg.h_2.a;
                        boolean crashing = kh.a_2.b(manager);
                        if (!crashing) {
                            try {
                                com.facebook.internal.u_2 appSettings = com.facebook.internal.w_2.k(com.facebook.c_2.b(), false);
                                if (appSettings != null) {
                                    manager.a(appSettings.s);
                                }
                            } catch (Throwable e) {
                                // Throwables go to the handler instead of propagating to the
                                // caller.
                                kh.a_2.a(manager, e);
                            }
                        }
                        zg.h_2.b = !zg.h_2.c.isEmpty() || !zg.h_2.d.isEmpty();
                    }
                } catch (Throwable e) {
                    kh.a_2.a(zg.h_2.class, e);
                }
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Posted on every completion, successful or not.
        SdkPolicy.post(new PeriodicFetchTask());
    }
}
