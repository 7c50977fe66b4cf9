/*
 * Builds the list of device marker workarounds once, when the class loads, by comparing Build
 * fields case-insensitively against fixed strings, and wraps the list in a CapabilityLookup. A
 * device that matches no check gets an empty list.
 */
package device.workaround;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import quirk.CapabilityLookup;
import quirk.Workaround;

public final class DeviceWorkarounds {

    @NonNull
    public static final CapabilityLookup workarounds;

    static {
        ArrayList<Workaround> list = new ArrayList<>();
        if ("SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER)
                && ("".equalsIgnoreCase(Build.DEVICE)
                || "".equalsIgnoreCase(Build.DEVICE))) {
            list.add(new SamsungWorkaround());
        }
        if ("".equalsIgnoreCase(Build.MANUFACTURER)
                && "".equalsIgnoreCase(Build.MODEL)) {
            list.add(new BlankDeviceWorkaround());
        }
        workarounds = new CapabilityLookup(list);
    }
}
