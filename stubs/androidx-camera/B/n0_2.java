// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves: its
// settable image bundle (SettableImageProxyBundle) under the shortened name that the program's holder
// app.dispatch4.ActionRunnable6 gives it: the capture ids and tag key it is made with, and c, which
// adds a captured image. There is no camera, so none is ever made.
package B;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import camera.ImageProxyBundle;

public class n0_2 implements ImageProxyBundle {
    public final List<Integer> a;
    public final String b;
    private final CompletableFuture<Object> image = new CompletableFuture<>();

    public n0_2(List<Integer> captureIds, String tagBundleKey) {
        this.a = captureIds;
        this.b = tagBundleKey;
    }

    public void c(Object imageProxy) {
        image.complete(imageProxy);
    }

    @Override
    public List<Integer> getCaptureIds() {
        return a;
    }

    @Override
    public Future<?> getImageProxy(int captureId) {
        return image;
    }
}
