/*
 * Builds, once when the class loads, the lookup of workarounds for the running device. Only a
 * device whose brand is google and device name redfin, matched ignoring case, gets RedfinQuirk;
 * every other device gets an empty list.
 */
package app.compat2;

import android.os.Build;

import androidx.annotation.NonNull;

import quirk.CapabilityLookup;

import java.util.ArrayList;

public final class DeviceQuirks {
    @NonNull
    public static final CapabilityLookup deviceQuirks;

    static {
        ArrayList arrayList = new ArrayList();
        if ("google".equalsIgnoreCase(Build.BRAND) && "redfin".equalsIgnoreCase(Build.DEVICE)) {
            arrayList.add(new RedfinQuirk());
        }
        deviceQuirks = new CapabilityLookup(arrayList);
    }
}
