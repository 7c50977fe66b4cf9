/*
 * Builds an AndroidDeveloperConsentRepository, typed as DeveloperConsentRepository, from the
 * DeveloperConsentDataSource that the registry resolves by type at each invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory73(
  private val registry: ServicesRegistry,
) : Lambda<DeveloperConsentRepository>(0), () -> DeveloperConsentRepository {
  override fun invoke(): DeveloperConsentRepository {
    // The data source must be registered before invoke is first called.
    return AndroidDeveloperConsentRepository(
        registry.resolveService(ServiceKey("",
        DeveloperConsentDataSource::class))
    )
  }
}
