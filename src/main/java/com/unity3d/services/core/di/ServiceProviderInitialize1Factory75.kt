/*
 * Builds an AndroidDiagnosticEventRepository, typed as DiagnosticEventRepository, from a
 * CoroutineTimer, a GetDiagnosticEventRequest and the g0_2 registered as "default_dispatcher", all
 * resolved when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer
import dd0.g0_2
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory75(
  private val registry: ServicesRegistry,
) : Lambda<DiagnosticEventRepository>(0), () -> DiagnosticEventRepository {
  override fun invoke(): DiagnosticEventRepository {
    // The key name matters: other factories here ask for g0_2 under "io_dispatcher" or
    // "main_dispatcher", and those names select other registrations.
    return AndroidDiagnosticEventRepository(
        registry.resolveService(ServiceKey("", CoroutineTimer::class)),
        registry.resolveService(ServiceKey("",
        GetDiagnosticEventRequest::class)),
        registry.resolveService(ServiceKey("default_dispatcher",
        g0_2::class))
    )
  }
}
