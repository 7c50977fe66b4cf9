// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves,
// under the name that app.callback.ImageInfo gives it: the tags that a capture carries with its
// image, with the tag bundle's lookups (listKeys, getTag) that app.dispatch4.ActionRunnable6 calls.
// There is no camera here, so no image and no tags are ever made: the bundle holds no tag.
package app.camera;

import java.util.Collections;
import java.util.Set;

public final class CaptureMetadata {
    public Set<String> listKeys() {
        return Collections.emptySet();
    }

    public Object getTag(String key) {
        return null;
    }
}
