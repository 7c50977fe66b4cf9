/*
 * A DeviceCompat with an empty body, registered only on the devices CompatRegistry matches.
 */
package device.compat;

import compat.DeviceCompat;

public final class HuaweiCompat implements DeviceCompat {
}
