/*
 * Closeable lifecycle observer whose close is bound to ON_DESTROY, so once it is registered with a
 * lifecycle, destruction closes it.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

/**
 * 与lifecycle结合，保证close在销毁时触发.
 */
public interface LifecycleCloseableModule extends Closeable, LifecycleObserver, OptionalModuleApi
{
    @Override
    @OnLifecycleEvent (Lifecycle.Event.ON_DESTROY)
    void close ();
}
