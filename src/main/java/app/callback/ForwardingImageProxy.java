/*
 * Wraps another ImageProxy and forwards its plane, info, format and size queries to it while
 * holding this wrapper's monitor. Callers register OnImageCloseListener objects, and close() shuts
 * the wrapped image before telling each listener, passing this wrapper rather than the inner
 * image.
 */
package app.callback;

import androidx.annotation.NonNull;

import java.util.HashSet;

public abstract class ForwardingImageProxy implements ImageProxy {
    /**
     * Raw HashSet of OnImageCloseListener, so a listener added twice is stored and notified once,
     * and the notification order is unspecified.
     */
    public final HashSet listeners = new HashSet<>();
    public final ImageProxy image;

    public interface OnImageCloseListener {
        void onClosed(ImageProxy imageProxy);
    }

    public ForwardingImageProxy(ImageProxy imageProxy) {
        this.image = imageProxy;
    }

    @Override
    @NonNull
    public final synchronized ImageProxy.Plane[] getPlanes() {
        return this.image.getPlanes();
    }

    @Override
    @NonNull
    public synchronized ImageInfo getImageInfo() {
        return this.image.getImageInfo();
    }

    public final synchronized void addOnCloseListener(OnImageCloseListener onImageCloseListener) {
        this.listeners.add(onImageCloseListener);
    }

    @Override
    public void close() {
        try {
            synchronized (this) {
                this.image.close();
            }
            // Listeners are copied under the lock and then called outside it, so a listener may
            // call back into this proxy or add listeners without deadlocking or changing the set
            // being iterated.
            HashSet set;
            synchronized (this) {
                set = new HashSet<>(this.listeners);
            }
            for (OnImageCloseListener onClosed : (HashSet<OnImageCloseListener>) set) {
                onClosed.onClosed(this);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final synchronized int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public synchronized int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public synchronized int getWidth() {
        return this.image.getWidth();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
