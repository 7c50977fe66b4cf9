/*
 * Declares one suspending operation, register, which completes with Unit through the continuation
 * it is given.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.Unit;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashDetectorService {
    @Nullable
    Object register(@NotNull kotlin.coroutines.Continuation<? super Unit> continuation);
}
