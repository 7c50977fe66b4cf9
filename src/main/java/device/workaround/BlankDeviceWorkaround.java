/*
 * Empty marker type; being present in DeviceWorkarounds' lookup signals a device match.
 */
package device.workaround;

import quirk.Workaround;

public final class BlankDeviceWorkaround implements Workaround {
}
