/*
 * Builds an AndroidOpenMeasurementRepository, typed as OpenMeasurementRepository, from the g0_2
 * registered as "main_dispatcher" and from the OmidManager, both resolved on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import dd0.g0_2
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory78(
  private val registry: ServicesRegistry,
) : Lambda<OpenMeasurementRepository>(0), () -> OpenMeasurementRepository {
  override fun invoke(): OpenMeasurementRepository {
    // The "main_dispatcher" name selects this g0_2; the other g0_2 keys used in this package are
    // "io_dispatcher" and "default_dispatcher".
    return AndroidOpenMeasurementRepository(
        registry.resolveService(ServiceKey("main_dispatcher",
        g0_2::class)),
        registry.resolveService(ServiceKey("", OmidManager::class))
    )
  }
}
