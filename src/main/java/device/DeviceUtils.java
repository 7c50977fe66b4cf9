package device;

import app.lifecycle2.Logger2;

/**
 * The device helpers' class; the developer info screen (MiscInfoActivity) reads only its logger
 * before it reads the Android ID itself.
 */
public final class DeviceUtils {
    public static final Logger2 logger = Logger2.forClass(DeviceUtils.class);

    private DeviceUtils() {
    }
}
