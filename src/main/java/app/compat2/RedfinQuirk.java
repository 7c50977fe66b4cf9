/*
 * Marker workaround with no members; its presence in the device lookup is the signal.
 */
package app.compat2;

import quirk.Workaround;

public final class RedfinQuirk implements Workaround {
}
