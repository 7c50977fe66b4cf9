package compat;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The device handlers that apply on this device, in the order they were registered.
 */
public final class DeviceCompats {
    @NonNull
    public final List<DeviceCompat> handlers;

    public DeviceCompats(@NonNull List<DeviceCompat> handlers) {
        this.handlers = new ArrayList<>(handlers);
    }
}
