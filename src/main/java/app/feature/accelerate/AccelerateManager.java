/*
 * Controls download acceleration as a process-wide singleton. It decides from remote settings,
 * license state and default-browser status whether DownloadManager2 runs accelerated, and runs a
 * free trial countdown that turns acceleration on for a configured period. Changes of state are
 * announced on EventBus as AccelerateStatusEvent, and the end of acceleration as
 * AccelerateStopEvent. The timer field marks a running trial, which refreshState leaves in place
 * except on the licensed or default-browser path. License changes arrive on the main thread
 * through the EventBus registration made in the constructor.
 */
package app.feature.accelerate;

import android.os.CountDownTimer;

import app.dialog.listener.AppUtils;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.MainThreadHandler;
import app.media2.UiUtils;
import app.remoteconfig.AppSettings;
import app.license.LicenseStatusEvent;
import billing.license.LicenseCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class AccelerateManager {

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so a thread never
     * sees a partly built instance.
     */
    public static volatile AccelerateManager instance;

    public final DownloadManager2 accelerateState;
    /**
     * Non-null only while a trial countdown exists; it is cleared on finish, on stop and when a
     * license is granted.
     */
    public CountDownTimer timer;

    /**
     * Seconds left in the trial, which listeners read after an AccelerateStatusEvent; it is set at
     * start, updated on each tick, and zeroed by stop and by license changes.
     */
    public int remainingSeconds;


    public AccelerateManager() {
        accelerateState = DownloadManager2.getInstance(MainThreadHandler.instance);
        //Subscribe to License Status Changes
        EventBus.getDefault().register(this);
    }

    public static AccelerateManager getInstance() {
        if (instance == null) {
            synchronized (AccelerateManager.class) {
                if (instance == null) {
                    instance = new AccelerateManager();
                }
            }
        }
        return instance;
    }

    public void refreshState() {
        boolean enableAccelerate = AppSettings.getInstance().getBoolean("app", "IsOpenAccelerate", true);

        // With acceleration switched off in remote settings, a running trial keeps its state;
        // otherwise acceleration is turned off.
        if (!enableAccelerate) {
            if (timer != null) {
                return;
            }
            accelerateState.setAccelerateEnabled(false);
        } else {
            // Licensed users, and users who have the app as default browser while that benefit is
            // enabled, get acceleration turned on, and a running trial timer is then handed to
            // stopAccelerate.
            if (LicenseCache.getInstance().isLicensed()
                    || (AppUtils.isDefaultBrowserBenefitEnabled()
                    && UiUtils.isSelfDefaultBrowser(MainThreadHandler.instance))) {
                accelerateState.setAccelerateEnabled(true);
                if (timer != null) {
                    stopAccelerate();
                }
            } else {
                if (timer != null) {
                    return;
                }
                accelerateState.setAccelerateEnabled(false);
            }
        }
    }

    public void startTimer() {

        if (timer == null) {
            // Trial length in milliseconds from remote settings, 60000 (one minute) unless
            // configured otherwise.
            long freeAcceleratePeriod = AppSettings.getInstance().getLong(60000, "app", "AccelerateFreeTryDurationLimit");
            // Ticks once a second; each tick posts an AccelerateTickTask to the main thread, which
            // updates remainingSeconds.
            timer = new CountDownTimer(freeAcceleratePeriod, 1000) {
                @Override
                public void onTick(long timeLeft) {
                    MainThreadHandler.post(new AccelerateTickTask(this, timeLeft));
                }

                @Override
                public void onFinish() {
                    // Cleanup runs on the main thread and clears timer, so a later startTimer
                    // builds a fresh countdown.
                    MainThreadHandler.post(()->{
                        timer = null;  // Reset the CountDownTimer instance
                        accelerateState.setAccelerateEnabled(false);
                        EventBus.getDefault().post(new AccelerateStatusEvent());  // Notification state changed
                        EventBus.getDefault().post(new AccelerateStopEvent());   // Notification acceleration has stopped

                    });

                }
            };
        }

        // An existing timer is reused, and start() restarts its countdown from the full period it
        // was built with.
        accelerateState.setAccelerateEnabled(true);

        // Example: the default 60000 ms gives 60 seconds, shown before the first tick arrives.
        remainingSeconds = (int) (AppSettings.getInstance().getLong(60000, "app", "AccelerateFreeTryDurationLimit") / 1000);
        EventBus.getDefault().post(new AccelerateStatusEvent());
        timer.start();
    }

    public void stopAccelerate() {
        // Ends any trial and turns acceleration off, then announces both the state change and the
        // stop.
        remainingSeconds = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        accelerateState.setAccelerateEnabled(false);
        EventBus.getDefault().post(new AccelerateStatusEvent());
        EventBus.getDefault().post(new AccelerateStopEvent());
    }

    /**
     * Updates the acceleration state when the license status changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        // A license grant turns acceleration on and ends any trial without an AccelerateStopEvent,
        // while losing the license turns acceleration off; either way remainingSeconds is zeroed
        // and one status event is posted.
        if (LicenseCache.getInstance().isLicensed()) {
            remainingSeconds = 0;
            accelerateState.setAccelerateEnabled(true);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            remainingSeconds = 0;
            accelerateState.setAccelerateEnabled(false);
        }
        EventBus.getDefault().post(new AccelerateStatusEvent());
    }
}
