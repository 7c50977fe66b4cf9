/*
 * Process-wide access point to the permission configuration and to the ROM-specific
 * PermissionUtil. The manager is a lazily created singleton, and its config must be assigned
 * before getConfig is called. The PermissionUtil is chosen from build and system properties on the
 * first call and then cached in a static field for later calls.
 */
package permission;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.SystemUtils;

import app.bootstrap2.AvailabilityChecker;

import app.permissionguide.DefaultPermissionUtil;
import app.permissionguide.HuaweiPermissionUtil;
import app.permissionguide.MiuiPermissionUtil;
import app.permissionguide.OnePlusPermissionUtil;
import app.permissionguide.OppoPermissionUtil;
import app.permissionguide.SamsungPermissionUtil;
import app.permissionguide.VivoPermissionUtil;

import rom.DefaultRomChecker;

public final class PermissionManager {

    public AvailabilityChecker.AppInfoProvider config;
    public static PermissionUtil permissionUtil;
    // lazy singleton
    public static volatile PermissionManager instance;

    public static PermissionManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second null check inside the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public final StringProvider getConfig() {
        if (config == null) {
            throw new IllegalStateException("Call init first!");
        }
        return config;
    }

    public static PermissionUtil getPermissionUtil() {
        if (permissionUtil != null) {
            return permissionUtil;
        }
        PermissionUtil util;
        // The checks run in a fixed order and the first match wins, so a device that fits several
        // ROM markers gets the earliest util.
        if (DefaultRomChecker.matches()) {
            util = new SamsungPermissionUtil();
        } else if (SystemUtils.getSystemProperty("ro.build.display.id").toLowerCase().contains("oneplus")) {
            //If it's one plus device.
            util = new OnePlusPermissionUtil();
        } else if (!TextUtils.isEmpty(SystemUtils.getSystemProperty(""))) {
            util = new MiuiPermissionUtil();
        } else if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.opporom"))) {
            //If it's OPPO device.
            OppoPermissionUtil oppoUtil = new OppoPermissionUtil();
            boolean newerThanV3 = false;
            // Worked cases: 3.1.0 stops at the second part, 1, and counts as newer; 3.0.0 passes
            // every part and the final test on the third part, 0, gives false; 3.0.2 gives true;
            // 3.0 has no third part and gives true; 2.5 stops at the first part and gives false. A
            // part that is not a number throws, is logged, and leaves the flag false.
            try {
                // Compares the ROM version against 3.0.0
                String[] parts = SystemUtils.getSystemProperty("ro.build.version.opporom").toLowerCase().replace("", "")
                        .split("\\.");
                int length = parts.length;
                for (int i = 0; ; i++) {
                    if (i >= length) {
                        newerThanV3 = !(length > 2 && Integer.valueOf(parts[2]).compareTo(0) <= 0);
                        break;
                    }
                    Integer part = Integer.valueOf(parts[i]);
                    if (i == 0) {
                        if (part == 3) {
                            continue;
                        }
                        newerThanV3 = part > 3;
                        break;
                    }
                    if (i == 1 && part != 0) {
                        newerThanV3 = part > 0;
                        break;
                    }
                }
            } catch (Exception e) {
                OppoPermissionUtil.LOG.d(null, e);
            }
            oppoUtil.newerThanV3 = newerThanV3;
            util = oppoUtil;
        } else if (Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            //If it's VIVO device.
            util = new VivoPermissionUtil();
        } else if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.emui"))
                || Build.MANUFACTURER.equalsIgnoreCase("")) {
            //If it's HUAWEI device.
            util = new HuaweiPermissionUtil();
        } else {
            util = new DefaultPermissionUtil();
        }

        // Cached, so the property reads and version parsing are skipped on later calls while this
        // field stays set.
        permissionUtil = util;
        return permissionUtil;
    }
}
