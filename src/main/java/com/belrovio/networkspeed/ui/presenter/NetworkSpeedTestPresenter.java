/*
 * Runs a network speed test through a SpeedTester instance: a probe phase with ping callbacks,
 * then a download phase, then an upload phase with a sample timer. Every listener callback is
 * posted to a main-looper handler so view updates run on the UI thread. onViewAttached must run
 * first, because it creates the handler and permission helper and fetches the tester that every
 * other method uses. cancelTimers is the shared stop path: it halts both timers, cancels in-flight
 * calls and clears pending tester posts, and onViewDetached calls it before releasing the handler
 * and receiver.
 */
package com.belrovio.networkspeed.ui.presenter;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.mvp2.BasePresenter;

import com.ironsource.H_2;
import com.ironsource.M_2;

import app.dispatch5.DispatchRunnable;

import okhttp3.OkHttpClient;

import java.util.Arrays;

import app.mvp.MvpView;

import app.transfer.TransferUtils;

import permission2.RuntimePermissionHelper;

import speedmodel.SpeedResult;

import speedcontract.NetworkSpeedTestPresenterContract;
import speedcontract.NetworkSpeedTestView;

import speedtest.DownloadListener;
import speedtest.PingListener;
import speedtest.SpeedTester;
import speedtest.UploadBody;

import timer.SampleTimer;
import timer.WatchdogTimer;

import one.browser.video.downloader.web.navigation.R;

public class NetworkSpeedTestPresenter extends BasePresenter implements NetworkSpeedTestPresenterContract {

    /**
     * Bound to the main looper. Emptied of all callbacks on detach so nothing posted earlier
     * reaches a gone view.
     */
    public Handler handler;
    public RuntimePermissionHelper permissionHelper;
    /**
     * Set by startSpeedTest and cleared by cancelTimers. isRunning reports it.
     */
    public boolean running = false;

    /**
     * Fetched from SpeedTester.getInstance() in onViewAttached and null before then, which
     * isTestRunning guards against.
     */
    public SpeedTester speedTester;
    public SampleTimer sampleTimer;
    public WatchdogTimer watchdogTimer;

    /**
     * isReady returns true only when both this and networkReady are true.
     */
    public boolean serviceReady = false;

    public boolean networkReady = false;

    /** Set when a test is stopped with its result shown (app.dispatch.BrowserActionRunnable). */
    public boolean locationEnabled = false;

    @Override
    public final void onViewAttached(@NonNull MvpView view) {
        // Throws ClassCastException if the attached view does not implement NetworkSpeedTestView.
        NetworkSpeedTestView v = (NetworkSpeedTestView) view;

        permissionHelper = new RuntimePermissionHelper(v.getContext(), R.string.title_network_speed_test);
        // Registered here and unregistered in onViewDetached, so each attach must be matched by a
        // detach.
        permissionHelper.registerReceiver();

        handler = new Handler(Looper.getMainLooper());

        speedTester = SpeedTester.getInstance();
        // Sets a 15 second timeout (15000 ms) on the tester.
        speedTester.timeoutMs = 15000;
    }

    @Override
    public final void onViewDetached() {
        // Stops timers and calls before clearing the handler. Zeroing the speeds makes the next
        // attach start from 0.
        cancelTimers();
        speedTester.downloadSpeed = 0L;
        speedTester.uploadSpeed = 0L;

        handler.removeCallbacksAndMessages(null);
        permissionHelper.unregisterReceiver();
    }

    @Override
    public final void requestPermissions() {
        NetworkSpeedTestView v = (NetworkSpeedTestView) view;
        if (v == null) {
            return;
        }

        // Both location permissions are checked, and the combined answer decides how the gauge is
        // initialised.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        boolean locationAllowed = permissionHelper.checkAllGranted(permissions);

        v.onGaugeInit(locationAllowed);
    }

    @Override
    public final void startSpeedProbe() {
        NetworkSpeedTestView v = (NetworkSpeedTestView) view;
        if (v == null) {
            return;
        }

        // Replaces any earlier ping listener. onFinished reads the view again because it may have
        // detached before the callback arrives.
        speedTester.pingListener = new PingListener() {
            @Override
            public final void onFinished() {
                NetworkSpeedTestView v = (NetworkSpeedTestView) NetworkSpeedTestPresenter.this.view;
                if (v == null) {
                    return;
                }
                NetworkSpeedTestPresenter.this.handler.post(new DispatchRunnable(v, 7));
            }

            @Override
            public final void onUpdate(final SpeedResult pin) {
                NetworkSpeedTestPresenter.this.handler.post(new H_2(15, NetworkSpeedTestPresenter.this, pin));
            }
        };

        // start probing
        speedTester.startPing();
    }

    @Override
    public final void restartSpeedTest() {
        NetworkSpeedTestView v = (NetworkSpeedTestView) view;
        if (v == null) {
            return;
        }

        speedTester.downloadListener = new DownloadListener(this) {
        };

        // When called on the main thread, this posted task runs only after the method returns, so
        // it runs after the counter reset below.
        this.handler.post(new M_2(this, 19));

        // Counters, retries and start time are reset before startDownload, so the rate is measured
        // from this start only and each run has its own retries.
        speedTester.downloadSpeed = 0L;
        speedTester.uploadSpeed = 0L;

        // elapsedRealtime is monotonic, so the elapsed time used for the download rate is
        // unaffected by wall-clock changes.
        speedTester.downloadStartTime = SystemClock.elapsedRealtime();
        speedTester.downloadedBytes = 0L;
        speedTester.downloadSampleCount = 0;
        speedTester.downloadRetryCount = 0;
        speedTester.startDownload(TransferUtils.createClient());
    }

    /**
     * Called right after startSpeedProbe when the gauge's intro ends: the download phase runs
     * next, and the upload phase (startSpeedTest) follows it.
     */
    public final void continueSpeedTest() {
        restartSpeedTest();
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    /**
     * Static, with the presenter passed explicitly. With no view attached it returns without
     * setting running or starting anything.
     */
    public static void startSpeedTest(final NetworkSpeedTestPresenter presenter) {
        final NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
        if (view == null) {
            return;
        }

        presenter.running = true;

        presenter.handler.post(new io.bidmachine.rendering.ad.fullscreen.b_2(view, 6));

        presenter.sampleTimer = new SampleTimer(presenter);

        presenter.speedTester.uploadSampleCount = 0;
        presenter.speedTester.uploadedBytes = 0L;
        presenter.speedTester.uploadRetryCount = 0;

        OkHttpClient httpClient = TransferUtils.createClient();

        // 1 MB zero-filled upload payload
        byte[] payload = new byte[1048576];
        Arrays.fill(payload, (byte) 0);

        // The start time is taken just before startUpload so the elapsed time covers only the
        // upload. The sample timer starts last, once the upload is underway.
        presenter.speedTester.uploadStartTime = SystemClock.elapsedRealtime();
        presenter.speedTester.uploadBody = new UploadBody(payload);
        presenter.speedTester.startUpload(httpClient);
        presenter.sampleTimer.start();
    }

    @Override
    public final boolean isTestRunning() {
        // Returns false before onViewAttached has set the tester.
        if (speedTester == null) {
            return false;
        }
        return speedTester.testing;
    }

    @Override
    public final boolean isReady() {
        return serviceReady && networkReady;
    }

    @Override
    public final void cancelTimers() {
        running = false;

        if (watchdogTimer != null) {
            watchdogTimer.cancel();
        }

        running = false;

        if (sampleTimer != null) {
            sampleTimer.cancel();
        }

        // Cleared at once, so isTestRunning reports false even while the cancellations below
        // complete.
        speedTester.testing = false;

        // Each call is null-checked because a phase that never started has no call to cancel.
        if (speedTester.pingCall != null) {
            speedTester.pingCall.cancel();
        }
        if (speedTester.uploadCall != null) {
            speedTester.uploadCall.cancel();
        }
        if (speedTester.downloadCall != null) {
            speedTester.downloadCall.cancel();
        }
        // A null token removes every pending tester-side callback and message.
        speedTester.handler.removeCallbacksAndMessages(null);
    }
}
