/*
 * Adapts one UPnP device to CastProtocol: most playback, volume and state calls wrap this device
 * and the caller's callback in a task object and hand it to TaskExecutor.background, and the task
 * reports back later through the callback. setPosition is different: it seeks on the calling
 * thread and returns the outcome directly, as do the plain getters. The tasks all read service,
 * and SetVolumeTask also reads and writes maxVolume, so that field is shared state across
 * background runs.
 */
package app.dlna.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cast.protocol.CastProtocol;
import app.cast.core.ResultCallback;
import app.cast.core.TimeFormatter;
import app.cast.state.CastPlayerState;
import app.dlna.control.UpnpControl;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.download.ui.DispatchRunnable;
import app.upnp.UpnpDevice;

import io.bidmachine.CastAnswerCallback;

/**
 * DLNA implementation of {@link CastProtocol}.
 *
 * <p>Each asynchronous operation runs as a {@link Runnable} on {@link TaskExecutor#background}.</p>
 */
public final class DlnaCastDevice implements CastProtocol {

    public static final Logger2 log = new Logger2("DLNACastDevice");

    /** The UPnP device. */
    public final UpnpDevice service;
    public final UpnpControl helper;

    /** Maximum volume, read lazily from "MaxValue"; 0 until read. */
    public int maxVolume;
    public int lastVolume;

    /**
     * Each device gets its own UpnpControl; maxVolume and lastVolume start at 0, which makes the
     * first setVolume query the maximum.
     */
    public DlnaCastDevice(UpnpDevice service) {
        this.service = service;
        this.helper = new UpnpControl();
    }

    @Override
    public void selectDevice(boolean shouldJustify) {
    }

    /** Sets the volume as a fraction of the device's maximum volume. */
    @Override
    public void setVolume(float volume, @NonNull ResultCallback<Boolean> callback) {
        Runnable r = new SetVolumeTask(this, volume, callback);
        TaskExecutor.background.execute(r);
    }

    /** Seeks to the position and starts playback. */
    @Override
    public void resume(long position, @NonNull ResultCallback<Boolean> callback) {
        Runnable r = new PlayTask(this, position, callback);
        TaskExecutor.background.execute(r);
    }

    @Override
    public boolean setPosition(long position) {
        // Runs on the caller's thread, unlike the queued methods, so the caller blocks until the
        // seek request finishes.
        String timeStr = TimeFormatter.format(position);
        return UpnpControl.seek(service, timeStr);
    }

    @Override
    public void getDuration(@NonNull ResultCallback<Long> callback) {
        // getDuration and getPosition share one task class and differ only in the field name
        // passed: TrackDuration here, RelTime for the position.
        Runnable job = new PositionInfoQueryTask(this, "TrackDuration", callback);
        TaskExecutor.background.execute(job);
    }

    @Override
    public void getPosition(@NonNull ResultCallback<Long> callback) {
        Runnable task = new PositionInfoQueryTask(this, "RelTime", callback);
        TaskExecutor.background.execute(task);
    }

    @Override
    public void stop(@NonNull CastAnswerCallback callback) {
        // Stop, Play and Pause share TransportActionTask and pass only the action name; stop alone
        // takes a CastAnswerCallback rather than a ResultCallback.
        Runnable task = new TransportActionTask(this, "Stop", callback);
        TaskExecutor.background.execute(task);
    }

    @Override
    public void play(@NonNull ResultCallback<Boolean> callback) {
        Runnable task = new TransportActionTask(this, "Play", callback);
        TaskExecutor.background.execute(task);
    }

    @Override
    public void release() {
    }

    /** Returns the device's friendly name. */
    @Override
    public String getName() {
        return service.deviceNode.getNodeValue("friendlyName");
    }

    @Override
    public int getType() {
        // Always 1 for every DLNA device, whatever device is wrapped.
        return 1;
    }

    @Override
    public void getVolume(@NonNull ResultCallback<Float> callback) {
        // Unlike the other queued calls, the volume read goes through DispatchRunnable, given this
        // device and the callback.
        Runnable task = new DispatchRunnable(2, this, callback);
        TaskExecutor.background.execute(task);
    }

    @Override
    public void pause(@NonNull ResultCallback<Boolean> callback) {
        Runnable task = new TransportActionTask(this, "Pause", callback);
        TaskExecutor.background.execute(task);
    }

    /** Two DLNA devices are the same when their UDNs match, ignoring case. */
    @Override
    public boolean isSameDevice(CastProtocol other) {
        // Any other protocol type compares unequal, and so does null, because instanceof is false
        // for null.
        if (!(other instanceof DlnaCastDevice)) {
            return false;
        }
        DlnaCastDevice dlna = (DlnaCastDevice) other;
        // Case-insensitive, so UDNs differing only in letter case, such as uuid:ABC and uuid:abc,
        // count as one device.
        return service.getUdn().equalsIgnoreCase(dlna.service.getUdn());
    }

    /** Queries the AVTransport state; see {@link TransportStateQueryTask}. */
    @Override
    public void getDeviceState(CastPlayerState previousState, long stateSince, @NonNull ResultCallback<CastPlayerState> callback) {
        Runnable r = new TransportStateQueryTask(this, callback, previousState, stateSince);
        TaskExecutor.background.execute(r);
    }

    @Override
    public void loadMedia(Context context, String url, @NonNull ResultCallback<Boolean> callback) {
        // Loading happens in LoadMediaTask on the background executor; only the URL and callback
        // are handed over.
        Runnable task = new LoadMediaTask(this, url, callback);
        TaskExecutor.background.execute(task);
    }
}
