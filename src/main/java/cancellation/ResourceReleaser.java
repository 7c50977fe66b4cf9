package cancellation;

import control.CaptureController;

import functions.TriFunction;

public final class ResourceReleaser implements TriFunction {
    public final MatrixSource resource;

    public ResourceReleaser(MatrixSource resource) {
        this.resource = resource;
    }

    /**
     * Releases the resource whatever the arguments, always returning CaptureController.INSTANCE.
     */
    @Override
    public final Object invoke(Object throwable, Object value, Object context) {
        resource.release();
        return CaptureController.INSTANCE;
    }
}
