/*
 * A Closeable that is also a lifecycle observer: close is annotated for ON_DESTROY, so once
 * registered on a Lifecycle it runs when that lifecycle is destroyed.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

/**
 * 会随 activity onDestroy close 的 Closeable
 */
public interface CloseableLifecycleObserver extends Closeable, LifecycleObserver, OptionalModuleApi {

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

}
