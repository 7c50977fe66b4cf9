/*
 * Keeps one shared Lazy whose value comes from a single HttpClientFactory invocation, made through
 * LazyKt.lazy on first access.
 */
package com.moloco.sdk.acm.http;

import kotlin.LazyKt;
import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class HttpClientHolder {
    @NotNull
    public static final Lazy clientHolder = LazyKt.lazy(new HttpClientFactory());
}
