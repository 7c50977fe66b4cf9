package com.moloco.sdk.acm.http;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sc0.l_2;

public interface MetricsRequestExecutor {
    @Nullable
    Object execute(@NotNull MetricsRequest source, @NotNull l_2 builder, @NotNull lc0.c_2 continuation);
}
