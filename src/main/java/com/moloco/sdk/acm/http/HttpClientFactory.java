/*
 * Each invoke passes a fresh DefaultHttpClientBuilder to ga0.g_2.a and returns what that call
 * yields.
 */
package com.moloco.sdk.acm.http;

public final class HttpClientFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return ga0.g_2.a(new DefaultHttpClientBuilder());
    }
}
