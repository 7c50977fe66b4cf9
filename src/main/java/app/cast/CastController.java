/*
 * Holds one casting session as a lazily created singleton: the device being played, the player
 * state, the play start time, a flag that allows one volume request at a time, two device
 * providers and the list of found devices. Playback commands go to playingDevice with callback
 * objects that later set state and pass the device's Boolean answer on. onLoadUrlResult sleeps, so
 * it runs off the main thread through post. release stops the discovery worker and its service,
 * then every provider, and clears devices.
 */
package app.cast;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.welvelix.thinkcast.core.HttpServerService;

import io.bidmachine.CastAnswerCallback;

import java.util.ArrayList;

import adapters.LoadCallbackAdapter;

import app.video.LoadResultCallback;

import app.lifecycle2.Logger2;
import app.log2.BackgroundExecutor;

import cast.Consumer2;

import app.cast.device.GoogleCastDeviceDetector;

import app.cast.protocol.CastProtocol;
import app.cast.protocol.DeviceDetector;
import app.cast.core.ResultCallback;

import app.dlna.cast.DlnaCastProvider;

import service.CastService;

import app.cast.state.CastPlayerState;

import worker.DiscoveryWorker;

public final class CastController {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * controller.
     */
    public static volatile CastController instance;
    public static final Logger2 log = new Logger2("ThinkCastController");
    public CastProtocol playingDevice;
    public CastService castService;
    public DiscoveryWorker discoveryWorker;
    /**
     * Set to TRANSITIONING and STOPPED here, and to PAUSED, PLAYING or a device-reported state by
     * the callback classes.
     */
    public CastPlayerState state = CastPlayerState.NO_MEDIA_PRESENT;
    /**
     * elapsedRealtime in milliseconds, taken just before play is sent to the device.
     */
    public long playStartTime = 0L;
    /**
     * True while no volume change is pending. setVolume clears it and VolumeCallback sets it back,
     * so a call in between gets FALSE.
     */
    public boolean volumeReady = true;
    /**
     * Raw lists: providers holds DeviceDetector objects (cast in release), and devices holds
     * CastDevice objects kept free of duplicates by DeviceDiscoveryListener.
     */
    public final ArrayList providers = new ArrayList<>();
    public final ArrayList devices = new ArrayList<>();

    public CastController() {
        providers.add(new DlnaCastProvider());
        providers.add(new GoogleCastDeviceDetector());
    }

    public static CastController getInstance() {
        if (instance == null) {
            synchronized (CastController.class) {
                if (instance == null) {
                    instance = new CastController();
                }
            }
        }
        return instance;
    }

    /**
     * On false it logs and reports FALSE to the optional callback. On true it sets TRANSITIONING
     * and blocks the calling thread for 3000 ms, then records playStartTime and asks playingDevice
     * to play, wrapping the callback in LoadCallbackAdapter. playingDevice must be set on the
     * success path.
     */
    public final void onLoadUrlResult(@Nullable LoadResultCallback callback, boolean success, String from) {
        String message = "==============> ThinkCastController > playLocalVideo > load url returned, result: " + success
                + ", from: " + from;
        Logger2 log = CastController.log;
        log.info(message);
        if (!success) {
            log.error("Fail to setAVTransportURI", null);
            if (callback != null) {
                callback.onLoadResult(Boolean.FALSE);
            }
            return;
        }
        state = CastPlayerState.TRANSITIONING;
        try {
            // An interruption is only logged, and play is still sent.
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            log.error(null, e);
        }
        playStartTime = SystemClock.elapsedRealtime();
        playingDevice.play(new LoadCallbackAdapter(callback));
    }

    public final void setVolume(float percentage, @Nullable ResultCallback<Boolean> callback) {
        CastProtocol device = this.playingDevice;
        Logger2 log = CastController.log;
        if (device == null) {
            log.error("==============> ThinkCastController > setVolume > mPlayingCastDevice is null, return", null);
            return;
        }
        log.info("==============> ThinkCastController > setVolume > percentage before: " + percentage);
        // Clamps to the range 0 to 1, so -0.2 becomes 0 and 1.5 becomes 1.
        if (percentage < 0.0F) {
            percentage = 0.0F;
        }
        if (percentage > 1.0F) {
            percentage = 1.0F;
        }
        log.info("==============> ThinkCastController > setVolume > percentage after: " + percentage);
        // Only one request may be in flight. volumeReady stays false until VolumeCallback runs for
        // the device's answer.
        if (volumeReady) {
            volumeReady = false;
            this.playingDevice.setVolume(percentage, new VolumeCallback(this, callback));
            return;
        }
        if (callback != null) {
            callback.onResult(Boolean.FALSE);
        }
    }

    public final void release() {
        DiscoveryWorker worker = this.discoveryWorker;
        // The worker is stopped by clearing running and waking it with notifyAll under its
        // monitor. castService is shut down whenever a worker exists, so the two are set and
        // cleared together.
        if (worker != null) {
            worker.running = false;
            synchronized (worker) {
                worker.notifyAll();
            }
            castService.shutdown();
            this.discoveryWorker = null;
            castService = null;
            log.warn("stop dlna service", null);
        }
        ArrayList providers = this.providers;
        int size = providers.size();
        // Every provider is stopped, even when no discovery worker was running.
        for (int i = 0; i < size; i++) {
            ((DeviceDetector) providers.get(i)).stop();
        }
        devices.clear();
    }

    /** Runs the command on the shared background pool (device requests block until answered). */
    public static void post(Runnable command) {
        BackgroundExecutor.executor.execute(command);
    }

    /** stopPlay for callers that take the answer as a Consumer2. */
    public final void stopPlayback(Context context, @Nullable Consumer2<? super Boolean> callback) {
        // A null Consumer2 becomes a null ResultCallback; otherwise the method reference forwards
        // the Boolean unchanged.
        stopPlay(context, callback == null ? null : callback::accept);
    }

    public final void stopPlay(Context context, ResultCallback<Boolean> callback) {
        // With no device playing the stop counts as done: the callback gets TRUE at once and state
        // is left as it was.
        if (playingDevice == null) {
            if (callback != null) {
                callback.onResult(Boolean.TRUE);
            }
            return;
        }
        String message = "==> stopPlay, " + playingDevice.getName();
        log.info(message);
        // STOPPED is set and the HTTP server service is stopped before the device answers, so both
        // happen even if the device's stop fails.
        state = CastPlayerState.STOPPED;
        context.stopService(new Intent(context, HttpServerService.class));
        playingDevice.stop(new CastAnswerCallback(callback));
    }
}
