// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// its asynchronous transform of one future's value into another future, as the library declares it.
package androidx.camera.core.impl.utils.futures;

import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(@Nullable I input) throws Exception;
}
