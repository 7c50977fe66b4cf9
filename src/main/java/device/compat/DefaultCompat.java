/*
 * A DeviceCompat with an empty body; CompatRegistry appends it on every device.
 */
package device.compat;

import compat.DeviceCompat;

public final class DefaultCompat implements DeviceCompat {
}
