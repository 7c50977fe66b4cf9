/*
 * Checks whether a URL's response reports a media content type and, if it does, hands the result
 * to the main thread. run builds a request carrying the page's referer and user agent, executes it
 * on a shared client and inspects the body's content type. A media match posts an
 * M3u8UrlFoundRunnable with kind 1, carrying the host, the content type, the URL and the web view;
 * every other outcome ends quietly or with a log entry.
 */
package app.tasks5

import android.webkit.WebView
import app.log2.MainThreadRunner
import com.applovin.impl.mediation.M3u8UrlFoundRunnable
import media.MediaTypes
import app.lifecycle2.SingletonHolder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.io.IOException
import java.util.Locale

class UrlContentTypeLoader(
        val host: WebMediaDetector,
        val webView: WebView,
        val url: String,
        val userAgent: String?,
        val referer: String?
) : Runnable {

    override fun run() {
        val client = SingletonHolder.getInstance()
        // a url that can't be parsed gives null
        val httpUrl = url.toHttpUrlOrNull()
        val log = WebMediaDetector.logger
        if (httpUrl == null) {
            log.info("Not http url: $url")
            return
        }

        val requestBuilder = Request.Builder().apply {
            // Referer is sent under both spellings; referer and userAgent must be non-null, or !!
            // throws NullPointerException.
            header("referer", referer!!)
            header("referrer", referer)
            header("user-agent", userAgent!!)
            url(httpUrl)
        }
        val request = requestBuilder.build()
        try {
            // use closes the response on every path, including when an exception is thrown.
            client.newCall(request).execute().use { response ->

            // 获取资源类型
            response.body?.apply {
                // Only responses with status 200 to 399 and a content type are checked, and the
                // type is lowercased before matching.
                if (contentType() != null && response.code in 200..399) {
                    contentType()?.apply {
                        val ct = toString().lowercase(Locale.getDefault())

                        // 在响应头中找到了类型
                        if (MediaTypes.isMediaType(ct)) {
                            MainThreadRunner.post(M3u8UrlFoundRunnable(host, this, url, webView, 1))
                        }
                    }
                }
            }
            }

        } catch (e: IOException) {
            log.error("request contentType failed: ", e)
        } catch (e: NoSuchElementException) {
            log.error("request contentType failed: ", e)
        } catch (e: Exception) {
            // Any other exception is rethrown, unless its simple class name contains
            // URISyntaxException, in which case it is only logged.
            if (e::class.java.simpleName.contains("URISyntaxException")) {
                log.error(null, e)
            } else {
                throw e
            }
        }
    }
}
