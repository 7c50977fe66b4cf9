/*
 * Holds two untyped objects and reads them according to which interface method is called. As a
 * lazy value, get passes the wrapper and payload to a static method and returns that method's
 * result. As an image listener, it treats the wrapper as a reference-counted reader and the
 * payload as the real listener. It then notifies that listener with the wrapper rather than with
 * the reader that fired.
 */
package app.camera.callbacks;

import app.camera.impl.ImageReaderProxy;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.utils.lazy.LazyValue;

public final class ForwardingSurfaceListener implements ImageReaderProxy.OnImageAvailableListener, LazyValue {
    public final Object wrapper;
    public final Object payload;

    public ForwardingSurfaceListener(Object wrapper, Object payload) {
        this.wrapper = wrapper;
        this.payload = payload;
    }

    @Override
    public Object get() {
        io.bidmachine.ads.networks.gam_dynamic.f_2 source = (io.bidmachine.ads.networks.gam_dynamic.f_2) wrapper;
        return io.bidmachine.ads.networks.gam_dynamic.f_2.a(source, (InternalAd) payload);
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        ReferenceCountedImageReader referenceCountedImageReader = (ReferenceCountedImageReader) wrapper;
        ImageReaderProxy.OnImageAvailableListener listener = (ImageReaderProxy.OnImageAvailableListener) payload;
        listener.onImageAvailable(referenceCountedImageReader);
    }
}
