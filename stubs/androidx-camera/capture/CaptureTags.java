// Stand-in for AndroidX CameraX's request tag bundle (androidx.camera:camera-core, TagBundle), which
// no reachable registry serves, under the name that app.dispatch.CaptureResultCallback gives it: the
// tags of a capture request by key. There is no camera: no request carries one.
package capture;

import java.util.HashMap;
import java.util.Map;

public class CaptureTags {
    public final Map<String, Object> tags = new HashMap<>();
}
