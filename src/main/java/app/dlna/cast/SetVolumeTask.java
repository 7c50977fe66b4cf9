/*
 * Does the work behind DlnaCastDevice.setVolume: on first use it reads the device's maximum volume
 * and caches it on the device, scales the requested fraction by that maximum, and sends a
 * RenderingControl SetVolume action. The boolean outcome reaches the callback through
 * MainThreadHandler.
 */
package app.dlna.cast;

import android.text.TextUtils;

import app.cast.core.ResultCallback;
import app.dlna.control.UpnpControl;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.logging.DebugLog;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;

/**
 * Runnable: scales the volume fraction to the device's maximum volume and sends SetVolume via UPnP.
 */
public final class SetVolumeTask implements Runnable {

    private final DlnaCastDevice device;
    private final float volume;
    private final ResultCallback callback;

    public SetVolumeTask(DlnaCastDevice device, float volume, ResultCallback callback) {
        this.device = device;
        this.volume = volume;
        this.callback = callback;
    }

    @Override
    public void run() {
        UpnpDevice dev = device.service;
        // maxVolume is cached on the shared device object, so the MaxValue query runs only while
        // it is still 0.
        if (device.maxVolume == 0) {
            String res = UpnpControl.getVolumeProperty(dev, "MaxValue");
            try {
                // An empty, unparseable or zero maximum falls back to 100, so scaling never uses
                // 0.
                device.maxVolume = TextUtils.isEmpty(res) ? 100 : Integer.parseInt(res);
            } catch (NumberFormatException e) {
                device.maxVolume = 100;
            }
            if (device.maxVolume == 0) {
                device.maxVolume = 100;
            }
        }
        float target = device.maxVolume * volume;
        // The cast truncates toward zero: maxVolume 100 with fraction 0.456 gives 45.6, sent as
        // 45.
        int key = (int) target;
        DlnaCastDevice.log.debug("setVolume, volumePercentage: " + volume + ", targetVolume: " + key);
        Logger2 logger = UpnpControl.LOG;
        logger.debug("setVolume\uff0c value: " + key);
        DeviceService rc = dev.getService("urn:schemas-upnp-org:service:RenderingControl:1");
        boolean h = false;
        if (rc == null) {
            logger.debug("setVolume failed. server is null");
        } else {
            Action setVolume = rc.getAction("SetVolume");
            if (setVolume == null) {
                logger.debug("setVolume failed. server is null");
            } else {
                setVolume.setIntArgument(0, "InstanceID");
                setVolume.setArgument("Channel", "Master");
                setVolume.setIntArgument(key, "DesiredVolume");
                // h stays false when the service or the action is missing.
                h = setVolume.post();
                DebugLog.logResult("setVolume result: ", h, logger);
            }
        }
        MainThreadHandler.post(new ServiceBoolNotifier(callback, h));
    }
}
