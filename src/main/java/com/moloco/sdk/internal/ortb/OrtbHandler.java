/*
 * Takes a non-null string and a continuation, and may return null as its result.
 */
package com.moloco.sdk.internal.ortb;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrtbHandler {
    @Nullable
    Object handle(@NotNull String str, @NotNull kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
}
