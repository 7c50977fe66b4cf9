/*
 * Continuation for NativeAdLoader.fetchAssets. When resumed, invokeSuspend stores the incoming
 * result and calls the static fetchAssets again with owner, null, 0L and this object, returning
 * whatever that call returns.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.AcmEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader", f = "NativeAdLoader.kt", l = 251, m = "fetchAssets-8Mi8wO0")
public final class FetchAssetsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AcmEvent acmLogger;
    public String adId;
    public NativeAdLoader loader;
    public final NativeAdLoader owner;
    public int label;
    public Object result;

    public FetchAssetsContinuation(NativeAdLoader nativeAdLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention that tells the
        // re-entered method it is resuming this continuation rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return NativeAdLoader.fetchAssets(this.owner, null, 0L, this);
    }
}
