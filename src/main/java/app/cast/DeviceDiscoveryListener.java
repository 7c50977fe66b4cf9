/*
 * Keeps CastController.devices in step with discovery events. onDeviceFound adds a device unless
 * one in the list isSameDevice with it, and onDeviceLost removes the first matching entry. After
 * each actual change it posts to the main thread a b_2 built from the DeviceListHost in
 * listenerRef and 4. A duplicate or an unknown loss posts nothing, and the context only resolves
 * the type name for the log line.
 */
package app.cast;

import android.content.Context;

import com.applovin.mediation.nativeAds.adPlacer.b_2;

import java.util.ArrayList;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.Logger2;

import device.CastDevice;

import host.DeviceListHost;

import one.browser.video.downloader.web.navigation.R;

import ref.ListenerRef;

public final class DeviceDiscoveryListener {
    public final CastController controller;
    public final ListenerRef listenerRef;
    public final Context context;

    public DeviceDiscoveryListener(CastController controller, ListenerRef listenerRef, Context context) {
        this.controller = controller;
        this.listenerRef = listenerRef;
        this.context = context;
    }

    public final void onDeviceFound(CastDevice device) {
        CastController controller = this.controller;
        ArrayList devices = controller.devices;
        int size = devices.size();
        // A duplicate returns before adding, posting or logging.
        for (int i = 0; i < size; i++) {
            if (((CastDevice) devices.get(i)).isSameDevice(device)) {
                return;
            }
        }
        controller.devices.add(device);
        // listenerRef.listener is read on each event, so the host current at that moment receives
        // the post.
        DeviceListHost host = (DeviceListHost) this.listenerRef.listener;
        MainThreadHandler.post(new b_2(host, 4));
        Logger2 log = CastController.log;
        StringBuilder builder = new StringBuilder("Detect cast device: ").append(device.getName()).append(", type: ");
        int type = device.getType();
        int nameRes;
        // Types 1, 2 and 3 map to the dlna, google_cast and airplay strings. Any other type
        // reaches throw null, a NullPointerException, after the device has already been added and
        // the post made.
        if (type == 1) {
            nameRes = R.string.dlna;
        } else if (type == 2) {
            nameRes = R.string.google_cast;
        } else if (type == 3) {
            nameRes = R.string.airplay;
        } else {
            throw null;
        }
        log.info(builder.append(context.getString(nameRes)).toString());
    }

    public final void onDeviceLost(CastDevice device) {
        CastController controller = this.controller;
        ArrayList devices = controller.devices;
        int size = devices.size();
        int index = 0;
        // A linear search for the first index whose device isSameDevice, or -1 if none matches.
        // With three devices where the second matches, index is 1.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (((CastDevice) devices.get(index)).isSameDevice(device)) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            CastController.log.info("Remove DLNA device: " + ((CastDevice) devices.get(index)).getName());
            devices.remove(index);
            DeviceListHost host = (DeviceListHost) this.listenerRef.listener;
            MainThreadHandler.post(new b_2(host, 4));
        }
    }
}
