/*
 * Continuation for the static NativeAdLoader.handleOrtbParsing. The owner passed at construction
 * is the loader that later resumes are routed back to.
 */
package com.moloco.sdk.internal.publisher.nativead;

import ec0.s_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.NativeAdLoader", f = "NativeAdLoader.kt", l = 187, m = "handleOrtbParsing-BWLJW6A")
public final class HandleOrtbParsingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object adId;
    public final NativeAdLoader owner;
    public int label;
    public Object rawResponse;
    public Object result;

    public HandleOrtbParsingContinuation(NativeAdLoader nativeAdLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls the static method again with owner, three null arguments and this object. The sign
        // bit set on label just before marks the call as a resume.
        Object d = NativeAdLoader.handleOrtbParsing(this.owner, null, null, null, this);
        // Only a non-suspended value is wrapped in s_2. COROUTINE_SUSPENDED must stay bare so the
        // coroutine machinery recognises it.
        return d == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? d : new s_2(d);
    }
}
