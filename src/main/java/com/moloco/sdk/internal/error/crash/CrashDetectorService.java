package com.moloco.sdk.internal.error.crash;

import kotlin.Unit;

import jc0.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashDetectorService {
    /**
     * May return COROUTINE_SUSPENDED before registration completes.
     */
    @Nullable
    Object register(@NotNull f_2<? super Unit> continuation);
}
