/*
 * Keeps the state of prepareNativeAssets across its two suspension points. A long value, an object
 * and a list are held in the J$ and L$ fields, and label selects which suspension point execution
 * resumes after.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Suspension state of PrepareNativeAssetsKt.prepareNativeAssets.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt", f = "PrepareNativeAssets.kt", l = {37, 58}, m = "prepareNativeAssets-exY8QGI")
public final class PrepareNativeAssetsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Long value saved before suspending so it is still available after resumption.
    public long J$0;
    public Object L$0;
    public List L$1;
    public int label;
    public Object result;

    public PrepareNativeAssetsContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, and the low bits still hold the step, so
        // prepareNativeAssets reuses this object.
        this.label |= Integer.MIN_VALUE;
        return PrepareNativeAssetsKt.prepareNativeAssets(null, null, 0L, this);
    }
}
