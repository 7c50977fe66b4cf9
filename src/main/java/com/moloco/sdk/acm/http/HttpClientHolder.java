package com.moloco.sdk.acm.http;

import ec0.m_2;
import ec0.v_2;

import org.jetbrains.annotations.NotNull;

public final class HttpClientHolder {
    @NotNull
    public static final v_2 clientHolder = m_2.b(new HttpClientFactory());
}
