/*
 * Resume point for NativeAdLoader.prepareAssets. Unlike load and the parsing steps, it returns the
 * method's result directly, with no s_2 wrapping.
 */
package com.moloco.sdk.internal.publisher.nativead;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader", f = "NativeAdLoader.kt", l = 298, m = "prepareAssets-8Mi8wO0")
public final class PrepareAssetsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NativeAdLoader owner;
    public int label;
    public Object result;

    public PrepareAssetsContinuation(NativeAdLoader nativeAdLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters prepareAssets with null, 0L and this object after the sign bit on label has
        // been set.
        return this.owner.prepareAssets(null, 0L, this);
    }
}
