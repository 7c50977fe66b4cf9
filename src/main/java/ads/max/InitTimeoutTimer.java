/*
 * Polls the AppLovin SDK every 200 ms for up to 5 s after MaxSdkInitializer starts this timer. It
 * releases the initializer's queued callbacks on the main-looper handler, either on the first tick
 * that finds the SDK initialized or when the 5 s run out.
 */
package ads.max;

import android.content.Context;
import android.os.CountDownTimer;

import com.applovin.sdk.AppLovinSdk;

public final class InitTimeoutTimer extends CountDownTimer {

    public final MaxSdkInitializer initializer;
    public final Context context;

    public InitTimeoutTimer(MaxSdkInitializer initializer, Context context) {
        super(5000L, 200L);
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) { // every tick we check if initialization succeeded
        if (AppLovinSdk.getInstance(context).isInitialized()) {
            MaxSdkInitializer.log.info("Init success");
            // cancel() stops further ticks and keeps onFinish from running, so the queued
            // callbacks are released once, not twice.
            cancel();
            initializer.handler.post(() -> {
                MaxSdkInitializer.notifyInitCallbacks(initializer);
            });
        }
    }

    @Override
    public void onFinish() {  // When this timer finish, we assume initialization finish already
        MaxSdkInitializer.log.info("init timeout");
        initializer.handler.post(() -> {
            MaxSdkInitializer.notifyInitCallbacks(initializer);
        });
    }

}
