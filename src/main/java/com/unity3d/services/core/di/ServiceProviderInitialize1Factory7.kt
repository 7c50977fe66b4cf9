/*
 * Produces the k0_2 by passing three resolved inputs to UnityAdsModule.initCoroutineScope: the
 * ISDKDispatchers, the "sdk" h0_2 and the "public_job" v1_2.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import dd0.h0_2
import dd0.k0_2
import dd0.v1_2
import kotlin.jvm.internal.Lambda

/**
 * Also keeps the module whose initCoroutineScope does the actual construction.
 */
internal class ServiceProviderInitialize1Factory7(
  private val moduleInstance: UnityAdsModule,
  private val registry: ServicesRegistry,
) : Lambda<k0_2>(0), () -> k0_2 {
  override fun invoke(): k0_2 {
    return moduleInstance.initCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        registry.resolveService(ServiceKey("sdk", h0_2::class)),
        registry.resolveService(ServiceKey("public_job", v1_2::class))
    )
  }
}
