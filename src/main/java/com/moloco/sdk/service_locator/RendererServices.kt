/*
 * Provides Renderer instances wired to the media cache repository and the error reporting service.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Renderer

internal object RendererServices {

    /**
     * The first access to value runs createRenderer, and later accesses reuse that instance.
     */
    val renderer: Lazy<Renderer> = lazy {
        createRenderer()
    }

    fun createRenderer(): Renderer {
        return Renderer(
            mediaCacheRepository = MediaCacheServiceLocator.mediaCacheRepository.value,
            errorReportingService = ErrorReportingProvider.errorReportingService()
        )
    }
}
