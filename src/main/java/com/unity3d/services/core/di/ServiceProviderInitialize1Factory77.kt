/*
 * Builds an AndroidMediationRepository, returned as MediationRepository, from the
 * MediationDataSource that the registry resolves when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory77(
  private val registry: ServicesRegistry,
) : Lambda<MediationRepository>(0), () -> MediationRepository {
  override fun invoke(): MediationRepository {
    // The factory caches nothing itself, so each invoke does a new lookup and builds a new
    // repository.
    return AndroidMediationRepository(
        registry.resolveService(ServiceKey("", MediationDataSource::class))
    )
  }
}
