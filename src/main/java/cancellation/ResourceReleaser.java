/*
 * A three-argument callback that ignores all its arguments, calls release on the held MatrixSource
 * each time it is invoked, and returns CaptureController.INSTANCE.
 */
package cancellation;

import control.CaptureController;

import kotlin.jvm.functions.Function3;

public final class ResourceReleaser implements Function3 {
    public final MatrixSource resource;

    public ResourceReleaser(MatrixSource resource) {
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object throwable, Object value, Object context) {
        resource.release();
        return CaptureController.INSTANCE;
    }
}
