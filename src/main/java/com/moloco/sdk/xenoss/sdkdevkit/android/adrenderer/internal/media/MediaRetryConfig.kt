package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import io.ktor.client.plugins.HttpRequestRetry

/**
 * Retry configuration for media downloads.
 * This class is responsible for configuring the retry logic for media downloads.
 *
 *
 * @property downloader The MediaDownloader instance used for downloading media files.
 *
 * @see MediaDownloader
 */
internal class MediaRetryConfig(
    private val downloader: MediaDownloader,
) : (HttpRequestRetry.Configuration) -> Unit {
    /**
     * With the constant 100 ms from RetryDelay, ten retries add about one second of waiting on top
     * of the request time.
     */
    override fun invoke(builder: HttpRequestRetry.Configuration) {
        // The retry rules below each set maxRetries as well, so changing the limit means updating
        // all three values.
        builder.apply {
            // Maximum number of retry attempts
            maxRetries = 10

            // Retry delay policy
            delayMillis(block = RetryDelay())

            // Retry on exceptions, timeouts included
            retryOnException(maxRetries = 10, retryOnTimeout = true)

            // Retry on server error responses
            retryOnServerErrors(maxRetries = 10)

            // What to do to the request on every retry
            modifyRequest(RetryAction(downloader))

        }
    }
}
