/*
 * Builds the DeviceCompats held in compatHandlers once, at class load: HuaweiCompat first on two
 * matched devices, then DefaultCompat.
 */
package device.compat;

import compat.DeviceCompats;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class CompatRegistry {
    @NonNull
    public static final DeviceCompats compatHandlers;

    static {
        List handlers;
        // Only HUAWEI SNE-LX1 and HONOR STK-LX1 get the extra handler.
        checkDevice: {
            handlers = new ArrayList();
            String brand = Build.BRAND;
            // Matches ignore case; a HUAWEI SNE-LX1 falls through to the add, and anything else
            // must be an HONOR STK-LX1 to reach it.
            if (!"HUAWEI".equalsIgnoreCase(brand) || !"SNE-LX1".equalsIgnoreCase(Build.MODEL)) {
                if (!"HONOR".equalsIgnoreCase(brand)) {
                    break checkDevice;
                }

                String model = Build.MODEL;
                if (!"STK-LX1".equalsIgnoreCase(model)) {
                    break checkDevice;
                }
            }

            handlers.add(new HuaweiCompat());
        }

        // Added on every device, after HuaweiCompat when present.
        handlers.add(new DefaultCompat());
        compatHandlers = new DeviceCompats(handlers);
    }
}
