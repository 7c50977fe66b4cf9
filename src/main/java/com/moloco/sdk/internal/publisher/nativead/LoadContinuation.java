/*
 * Resume point for NativeAdLoader.load. It keeps only the loader, label and last result.
 */
package com.moloco.sdk.internal.publisher.nativead;

import ec0.s_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader", f = "NativeAdLoader.kt", l = 103, m = "load-BWLJW6A")
public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public int label;
    public Object result;

    public LoadContinuation(NativeAdLoader nativeAdLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls the loader's own load method again with this continuation, and wraps a completed
        // value in s_2 while passing a suspension marker through.
        Object g = this.owner.load(null, null, null, this);
        return g == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? g : new s_2(g);
    }
}
