/*
 * Runs block in a context marked for owner without switching contexts more than needed. If the
 * caller's context already holds a key equal to the one built from owner, block runs directly.
 * Otherwise withContext adds that key and runs block through RunInContextLambda, so nested calls
 * skip the switch.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils {

    @Nullable
    public static final Object runInNewContextIfNeeded(@NotNull md0.a_2 owner, @NotNull Function1 block, @NotNull ContinuationImpl continuation) {
        ContextKey contextKey = new ContextKey(owner);
        if (continuation.getContext().get(contextKey) != null) {
            return block.invoke(continuation);
        }
        return BuildersKt.withContext(new ContextKeyElement(contextKey), new RunInContextLambda(owner, block, null), continuation);
    }
}
