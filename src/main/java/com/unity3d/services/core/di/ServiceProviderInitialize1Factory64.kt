/*
 * Builds a WebviewConfigurationDataSource around the l_2 registered as "webview_config.pb", which
 * is looked up through the registry on every invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import kotlin.jvm.internal.Lambda
import app.io.watch.l_2

internal class ServiceProviderInitialize1Factory64(
  private val registry: ServicesRegistry,
) : Lambda<WebviewConfigurationDataSource>(0), () -> WebviewConfigurationDataSource {
  override fun invoke(): WebviewConfigurationDataSource {
    // Changing the key name would give this source a different stored l_2.
    return WebviewConfigurationDataSource(
        registry.resolveService(ServiceKey("webview_config.pb",
        l_2::class))
    )
  }
}
