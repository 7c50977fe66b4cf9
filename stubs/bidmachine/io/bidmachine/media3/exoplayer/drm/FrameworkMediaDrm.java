// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
// There is no DRM here: building one always fails with UnsupportedSchemeException.
package io.bidmachine.media3.exoplayer.drm;

import android.media.UnsupportedSchemeException;
import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm {
    public FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        throw new UnsupportedSchemeException("No DRM scheme is available: " + uuid);
    }
}
