package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoLogger
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * RangeHeaderSetter - capable of setting the 'Range' header
 * @property offset - The starting byte offset.
 */
internal class RangeHeaderSetter(
    private val offset: Long,
    private val downloader: MediaDownloader,
    private val totalLength: Int,
    private val etag: String?,
) : (HeadersBuilder) -> Unit {

    override fun invoke(headers: HeadersBuilder) {
        // The end is inclusive and capped at totalLength - 1. For example, offset 4500, chunkSize 1000 and
        // totalLength 5000 give bytes=4500-4999.
        val endByte = minOf(offset + (downloader.config.chunkSize), totalLength.toLong()) - 1
        val rangeValue = "bytes=$offset-$endByte"
        MolocoLogger.info("ChunkedMediaDownloader", "Adding Range header: $rangeValue")
        headers.append(HttpHeaders.Range, rangeValue)

        // Add If-Range header if we have an etag
        etag?.let {
            // Without an etag only Range is sent. Under If-Range, a server whose entity no longer
            // matches returns the full body instead of the range.
            MolocoLogger.info("ChunkedMediaDownloader", "Adding If-Range header: $it")
            headers.append(HttpHeaders.IfRange, it)

            // Also add the etag itself
            MolocoLogger.info("ChunkedMediaDownloader", "Adding ETag header: $it")
            headers.append(HttpHeaders.ETag, it)
        }
    }
}
