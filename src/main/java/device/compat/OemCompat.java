/*
 * Extends DeviceCompat and declares no members of its own.
 */
package device.compat;

import compat.DeviceCompat;

public interface OemCompat extends DeviceCompat {
}
