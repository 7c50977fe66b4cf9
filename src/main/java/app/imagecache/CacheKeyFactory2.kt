/*
 * Contract mapping a value and its options to a nullable cache key.
 */
package app.imagecache

import imagerequest.Logger3

interface CacheKeyFactory2<T : Any> {
    fun createCacheKey(v: T, options: Logger3): String?
}
