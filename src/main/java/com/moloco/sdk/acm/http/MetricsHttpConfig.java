/*
 * Global mutable slots for an endpoint URL and a ga0.a_2 client, both null until assigned, plus
 * the result of DefaultMetricsSupplier, computed once through LazyKt.lazy.
 */
package com.moloco.sdk.acm.http;

import kotlin.LazyKt;
import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class MetricsHttpConfig {
    public static String endpointUrl;
    public static ga0.a_2 metricsClient;
    @NotNull
    public static final Lazy defaultsHolder = LazyKt.lazy(new DefaultMetricsSupplier());
}
