// Stand-in for CameraX's tracking of the surfaces in use (androidx.camera, which no reachable
// registry serves), under the name that the holder com.adjust.sdk.m0_2 gives it: the shared set of
// active entries it removes one from. There is no camera: the set stays empty.
package camera;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SurfaceTracker {
    public static final Set<Object> activeEntries = Collections.synchronizedSet(new HashSet<>());
}
