/*
 * Chains two CaptureProcessor stages through an ImageReader: surfaceOutput renders each capture
 * bundle into the reader's surface, and each image the reader produces is passed, with this
 * pipeline, to ActionRunnable6 on executor. updateResolution must be called before images flow,
 * because it creates that reader, points surfaceOutput at it and registers new Request(this, 0) as
 * the image listener. process records the first capture's ImageInfo in lastImage before
 * delegating, and setOutputSurface sets postProcessor's output surface.
 */
package app.callback;

import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import camera.CaptureProcessor;
import camera.ImageProxyBundle;
import executors.CameraExecutors;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class SurfaceProcessorPipeline implements CaptureProcessor {
    public ImageReaderWrapper outputProcessor = null;
    public ImageInfo lastImage = null;
    public final CaptureProcessor surfaceOutput;
    public final CaptureProcessor postProcessor;
    public final Executor executor;
    public final int format;

    public SurfaceProcessorPipeline(@NonNull CaptureProcessor output, int i, @NonNull CaptureProcessor postProcessor, @NonNull Executor executor) {
        this.surfaceOutput = output;
        this.postProcessor = postProcessor;
        this.executor = executor;
        this.format = i;
    }

    @Override
    public final void setOutputSurface(int i, @NonNull Surface surface) {
        this.postProcessor.setOutputSurface(i, surface);
    }

    @Override
    public final void process(@NonNull ImageProxyBundle bundle) {
        // Only the first capture id is read; the precondition requires its future to be done
        // already, so get() does not block.
        Future b = bundle.getImageProxy(bundle.getCaptureIds().get(0));
        Preconditions.checkState(b.isDone());
        try {
            this.lastImage = ((ImageProxy) b.get()).getImageInfo();
        } catch (ExecutionException | InterruptedException unused) {
            throw new IllegalArgumentException("Can not successfully extract ImageProxy from the ImageProxyBundle.");
        }
        this.surfaceOutput.process(bundle);
    }

    @Override
    public final void updateResolution(@NonNull Size size) {
        ImageReaderWrapper outputProcessor = new ImageReaderWrapper(ImageReader.newInstance(size.getWidth(), size.getHeight(), 35, this.format));
        this.outputProcessor = outputProcessor;
        Surface a = outputProcessor.getSurface();
        CaptureProcessor surfaceOutput = this.surfaceOutput;
        // surfaceOutput is pointed at the new reader's surface before its resolution changes, and
        // postProcessor is given the same size.
        surfaceOutput.setOutputSurface(35, a);
        surfaceOutput.updateResolution(size);
        this.postProcessor.updateResolution(size);
        this.outputProcessor.setOnImageAvailableListener(new Request(this, 0), CameraExecutors.directExecutor());
    }
}
