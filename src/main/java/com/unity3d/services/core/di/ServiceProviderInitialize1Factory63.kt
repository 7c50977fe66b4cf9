/*
 * Builds a UniversalRequestDataSource around the l_2 registered under the name
 * "universal_request.pb", which is resolved each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import kotlin.jvm.internal.Lambda
import app.io.watch.l_2

internal class ServiceProviderInitialize1Factory63(
  private val registry: ServicesRegistry,
) : Lambda<UniversalRequestDataSource>(0), () -> UniversalRequestDataSource {
  override fun invoke(): UniversalRequestDataSource {
    // The name selects this l_2 rather than the one under "webview_config.pb".
    return UniversalRequestDataSource(
        registry.resolveService(ServiceKey("universal_request.pb",
        l_2::class))
    )
  }
}
