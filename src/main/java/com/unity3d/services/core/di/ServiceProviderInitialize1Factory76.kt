/*
 * Builds an AndroidLegacyUserConsentRepository, typed as LegacyUserConsentRepository, around the
 * LegacyUserConsentDataSource that the registry resolves by type on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory76(
  private val registry: ServicesRegistry,
) : Lambda<LegacyUserConsentRepository>(0), () -> LegacyUserConsentRepository {
  override fun invoke(): LegacyUserConsentRepository {
    // The data source must be registered before this factory is first invoked.
    return AndroidLegacyUserConsentRepository(
        registry.resolveService(ServiceKey("",
        LegacyUserConsentDataSource::class))
    )
  }
}
