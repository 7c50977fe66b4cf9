/*
 * Records once, at construction, whether the compat registry holds a SurfaceOrderCompat entry.
 */
package app.codec;

import compat.CompatRegistry;
import compat.SurfaceOrderCompat;

public final class CodecAvailability {
    public final boolean available = CompatRegistry.instance.find(SurfaceOrderCompat.class) != null;
}
