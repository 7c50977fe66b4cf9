/*
 * Decides whether download acceleration is on, using a remote-config switch, a license check, a
 * default-browser benefit and a timed free trial. refreshState works this out from those inputs;
 * start begins a trial whose length comes from remote config (60000 ms by default), and stop
 * cancels it. A non-null timer marks a running trial, and refreshState never turns acceleration
 * off while a trial is running. One lazily created instance registers itself on the default
 * EventBus and reacts to license changes. Each change made by start, stop or the license handler
 * posts AccelerateStatusEvent.
 */
package app.accelerate;

import app.billing.license.LicenseManager;
import app.browser.util.UiUtils;
import app.dialog.listener.AppUtils;
import app.download.tasks.DownloadManager2;
import app.log2.MainThreadRunner;
import app.remoteconfig.RemoteConfigManager2;
import app.task.MultiActionTask;

import events.CodedEvent;

import app.license.LicenseStatusEvent;
import app.feature.accelerate.AccelerateStatusEvent;

import android.os.CountDownTimer;

import io.bidmachine.v_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AccelerateManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AccelerateManager instance;
    public final DownloadManager2 accelerateState;
    public CountDownTimer timer;
    /**
     * Trial length in whole seconds when start runs; stop and the license handler set it to 0.
     */
    public int remainingSeconds;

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

    public AccelerateManager() {
        // MainThreadRunner.application must already be set before the first getInstance call.
        this.accelerateState = DownloadManager2.getInstance(MainThreadRunner.application);
        // Registering here means the singleton gets LicenseStatusEvent for as long as it exists.
        EventBus.getDefault().register(this);
    }

    public final void refreshState() {
        // The flag counts as on when remote config has no value for it.
        boolean enabled = RemoteConfigManager2.getInstance().getBoolean("app", "IsOpenAccelerate", true);
        DownloadManager2 downloadManager2 = this.accelerateState;
        if (!enabled) {
            if (this.timer == null) {
                downloadManager2.setAccelerateEnabled(false);
            }
        } else if (!LicenseManager.getInstance().hasValidLicense()) {
            // Without a license, acceleration is granted only when the benefit is enabled and this
            // app is the default browser; otherwise the method returns early.
            if (!AppUtils.isDefaultBrowserBenefitEnabled() || !UiUtils.isDefaultBrowser(MainThreadRunner.application)) {
                if (this.timer == null) {
                    downloadManager2.setAccelerateEnabled(false);
                }
                return;
            }
            downloadManager2.setAccelerateEnabled(true);
            if (this.timer != null) {
                stop();
            }
        } else {
            downloadManager2.setAccelerateEnabled(true);
            if (this.timer != null) {
                stop();
            }
        }
    }

    public final void start() {
        if (this.timer == null) {
            // A timer is built only when none exists, so a second start restarts the same timer.
            this.timer = new TimerCallback(this, RemoteConfigManager2.getInstance().getLong(60000, "app", "AccelerateFreeTryDurationLimit"));
        }
        this.accelerateState.setAccelerateEnabled(true);
        // Reads the limit again rather than asking the timer; for example 60000 / 1000 gives 60
        // seconds.
        this.remainingSeconds = (int) (RemoteConfigManager2.getInstance().getLong(60000, "app", "AccelerateFreeTryDurationLimit") / 1000);
        EventBus.getDefault().post(new AccelerateStatusEvent());
        this.timer.start();
    }

    public final void stop() {
        // Set to zero before the events are posted, so listeners that read it see 0.
        this.remainingSeconds = 0;
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
        this.accelerateState.setAccelerateEnabled(false);
        EventBus.getDefault().post(new AccelerateStatusEvent());
        EventBus.getDefault().post(new CodedEvent(17));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent licenseStatusEvent) {
        LicenseManager licenseManager = LicenseManager.getInstance();
        DownloadManager2 downloadManager2 = this.accelerateState;
        // With a valid license any trial timer is cancelled and acceleration stays on; otherwise
        // acceleration is turned off.
        if (licenseManager.hasValidLicense()) {
            this.remainingSeconds = 0;
            downloadManager2.setAccelerateEnabled(true);
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                this.timer = null;
            }
        } else {
            this.remainingSeconds = 0;
            downloadManager2.setAccelerateEnabled(false);
        }
        EventBus.getDefault().post(new AccelerateStatusEvent());
    }

    /**
     * The free-trial timer, ticking every 1000 ms; the holders it posts to read the manager back
     * from outer.
     */
    public static final class TimerCallback extends CountDownTimer {
        public final AccelerateManager outer;

        public TimerCallback(AccelerateManager outer, long durationMillis) {
            // Ticks once every 1000 ms until durationMillis has run out.
            super(durationMillis, 1000);
            this.outer = outer;
        }

        @Override // android.os.CountDownTimer
        public final void onFinish() {
            // Hands the finish off to the main handler instead of acting inline.
            MainThreadRunner.post(new v_2(this, 8));
        }

        @Override // android.os.CountDownTimer
        public final void onTick(long j) {
            // Passes the milliseconds left, j, along with the posted task.
            MainThreadRunner.post(new MultiActionTask(this, j, 4));
        }
    }
}
