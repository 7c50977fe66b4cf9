/*
 * Declares a suspending execute for a MetricsRequest and a Function1 builder, continued through
 * the given continuation and returning a nullable Object.
 */
package com.moloco.sdk.acm.http;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public interface MetricsRequestExecutor {
    @Nullable
    Object execute(@NotNull MetricsRequest source, @NotNull kotlin.jvm.functions.Function1 builder, @NotNull kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
}
