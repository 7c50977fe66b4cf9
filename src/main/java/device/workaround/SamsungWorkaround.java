/*
 * Empty marker type added when DeviceWorkarounds' manufacturer and device checks match.
 */
package device.workaround;

import quirk.Workaround;

public final class SamsungWorkaround implements Workaround {
}
