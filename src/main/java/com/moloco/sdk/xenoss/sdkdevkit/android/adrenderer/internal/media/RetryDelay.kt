package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import io.ktor.client.plugins.HttpRequestRetry

/**
 * RetryDelay returns a constant delay of 100 ms before every media download retry.
 */
internal class RetryDelay() : (HttpRequestRetry.DelayContext, Int) -> Long {
    /**
     * The attempt number is ignored, so there is no backoff between retries.
     */
    override fun invoke(scope: HttpRequestRetry.DelayContext, attempt: Int): Long =
        100L
}
