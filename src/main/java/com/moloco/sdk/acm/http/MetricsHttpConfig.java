package com.moloco.sdk.acm.http;

import ec0.m_2;
import ec0.v_2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds shared static settings for the metrics HTTP path.
 */
public final class MetricsHttpConfig {
    public static String endpointUrl;
    public static ga0.a_2 metricsClient;
    /**
     * The holder is created during class initialization, wrapping a DefaultMetricsSupplier.
     */
    @NotNull
    public static final v_2 defaultsHolder = m_2.b(new DefaultMetricsSupplier());
}
