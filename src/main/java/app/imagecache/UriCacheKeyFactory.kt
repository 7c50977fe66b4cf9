package app.imagecache

import android.content.res.Configuration
import android.net.Uri
import imagerequest.Logger3

/**
 * Factory for creating cache keys for [Uri] instances.
 *
 * The created cache key is the instance's [Uri.toString]. For `android.resource` URIs the
 * night-mode bits of the current UI mode are appended.
 */
class UriCacheKeyFactory : CacheKeyFactory2<Any> {
    /**
     * Throws ClassCastException when v is not a Uri. Only the night-mode bits of uiMode go into
     * the key, so light and dark loads of one resource get separate entries.
     */
    override fun createCacheKey(v: Any, options: Logger3): String {
        val uri = v as Uri
        return if (uri.scheme == "android.resource") {
            // the key depends on the night-mode part of the ui mode
            val uiMode = options.context.resources.configuration.uiMode
            (uri.toString() + "-" + (uiMode and Configuration.UI_MODE_NIGHT_MASK))
        } else uri.toString()
    }
}
