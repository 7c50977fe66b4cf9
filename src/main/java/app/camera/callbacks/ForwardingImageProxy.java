/*
 * Image proxy that forwards each image query to a wrapped proxy under this object's lock, and
 * notifies registered listeners after the wrapped image is closed. Listeners live in a set, so
 * adding one twice notifies it once. Subclasses may override the non-final getters and close.
 */
package app.camera.callbacks;

import androidx.annotation.NonNull;

import java.util.HashSet;

import app.callback.ImageInfo;
import app.callback.ImageProxy;
public abstract class ForwardingImageProxy
    implements ImageProxy
{

    public static interface CloseListener
    {

        public abstract void onClosed(ForwardingImageProxy forwardingimageproxy);
    }


    public final ImageProxy delegate;
    /**
     * Raw set read and changed only inside code synchronized on this object.
     */
    public final HashSet listeners = new HashSet();

    public ForwardingImageProxy(ImageProxy imageproxy)
    {
        delegate = imageproxy;
    }

    @Override
    @NonNull
    public final synchronized ImageProxy.Plane[] getPlanes()
    {
        return delegate.getPlanes();
    }

    public final synchronized void addListener(CloseListener closelistener)
    {
        listeners.add(closelistener);
    }

    @Override
    public void close()
    {
        try
        {
            synchronized(this)
            {
                // The delegate is closed before any listener runs, so listeners see an already
                // closed image.
                delegate.close();
            }
            HashSet hashset;
            synchronized(this)
            {
                // Listeners are copied under the lock and called outside it, so a listener may
                // call back into this proxy or add listeners without deadlock; ones added after
                // the copy miss this close.
                hashset = new HashSet(listeners);
            }
            for(CloseListener closelistener : (HashSet<CloseListener>) hashset)
            {
                closelistener.onClosed(this);
            }
        }
        catch(Throwable thrown)
        {
            // Any throwable, checked or not, propagates unchanged, and one from a listener skips
            // the remaining listeners.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    @NonNull
    public synchronized ImageInfo getImageInfo()
    {
        return delegate.getImageInfo();
    }

    @Override
    public final synchronized int getFormat()
    {
        return delegate.getFormat();
    }

    @Override
    public synchronized int getHeight()
    {
        return delegate.getHeight();
    }

    @Override
    public synchronized int getWidth()
    {
        return delegate.getWidth();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
