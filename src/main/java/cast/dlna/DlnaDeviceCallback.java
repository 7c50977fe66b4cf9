/*
 * Keeps the cast device list in step with DLNA discovery. Each added or removed UPnP device is
 * wrapped as a DlnaRendererDevice and matched against the list with isSameDevice. The list changes
 * only when that test finds the device new on add, or present on remove. After each change, the
 * picker that owns the listener is refreshed on the main thread.
 */
package cast.dlna;

import app.ads.callbacks.IndexedRunnable;

import app.callback.ActionClickListener;

import upnp.UpnpDevice;

import casting.CastDeviceManager;
import dlna.controller.DeviceCallback;

import cast.DeviceRegistry;
import cast.MediaRenderer;

import discovery.DlnaManager;

import app.log2.MainThreadRunner;

import com.welvelix.thvideoplayer.activity.CastDevicePicker;

import java.util.ArrayList;

public final class DlnaDeviceCallback implements DlnaManager.DeviceListener {
    public final DeviceRegistry manager;

    /**
     * The registry passed in is later cast back to DeviceCallback, so it must be of that type.
     */
    public DlnaDeviceCallback(DeviceCallback deviceManager) {
        manager = deviceManager;
    }

    public void onDeviceAdded(UpnpDevice device) {
        // This wrapper is built to compare by device identity, and it is stored only when no
        // existing entry matches.
        DlnaRendererDevice rendererDevice = new DlnaRendererDevice(device);
        DeviceCallback callback = (DeviceCallback) manager;
        CastDeviceManager deviceList = callback.deviceManager;
        // Ignore devices that are already known
        for (MediaRenderer existing : (ArrayList<MediaRenderer>) deviceList.devices) {
            if (existing.isSameDevice(rendererDevice)) {
                return;
            }
        }
        deviceList.devices.add(rendererDevice);
        CastDeviceManager.Listener listener = callback.listener;
        if (listener != null) {
            CastDevicePicker picker = (CastDevicePicker) ((ActionClickListener) listener).owner;
            MainThreadRunner.runOnMainThread(new IndexedRunnable(picker, 24));
        }
        CastDeviceManager.LOG.debug("Detect cast device: " + rendererDevice.getDeviceName()
                + ", type: " + callback.context.getString(2131952901));
    }

    public void onDeviceRemoved(UpnpDevice device) {
        DlnaRendererDevice rendererDevice = new DlnaRendererDevice(device);
        DeviceCallback callback = (DeviceCallback) manager;
        CastDeviceManager deviceList = callback.deviceManager;
        ArrayList<MediaRenderer> devices = deviceList.devices;
        int size = devices.size();
        // Stays -1 when the device is not in the list, in which case nothing is removed, logged or
        // refreshed.
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (devices.get(i).isSameDevice(rendererDevice)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            CastDeviceManager.LOG.debug("Remove DLNA device: " + devices.get(index).getDeviceName());
            // Removing by index deletes only the first matching entry.
            devices.remove(index);
            CastDeviceManager.Listener listener = callback.listener;
            if (listener != null) {
                CastDevicePicker picker = (CastDevicePicker) ((ActionClickListener) listener).owner;
                MainThreadRunner.runOnMainThread(new IndexedRunnable(picker, 24));
            }
        }
    }
}
