/*
 * Assembles an AndroidSessionRepository, returned as SessionRepository, from seven registry
 * lookups done inside invoke. Four of them are ByteStringDataSource instances told apart only by
 * their key names: "gateway_cache.pb", "privacy.pb", "privacy_fsm.pb" and
 * "native_configuration.pb". The other three are a NativeConfiguration, the "io_dispatcher" g0_2
 * and SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import dd0.g0_2
import gatewayprotocol.v1.NativeConfigurationOuterClass
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory79(
  private val registry: ServicesRegistry,
) : Lambda<SessionRepository>(0), () -> SessionRepository {
  override fun invoke(): SessionRepository {
    // The four data sources share one type, so reordering them would still compile but would bind
    // each named store to the wrong constructor slot.
    return AndroidSessionRepository(
        registry.resolveService(ServiceKey("gateway_cache.pb",
        ByteStringDataSource::class)),
        registry.resolveService(ServiceKey("privacy.pb",
        ByteStringDataSource::class)),
        registry.resolveService(ServiceKey("privacy_fsm.pb",
        ByteStringDataSource::class)),
        registry.resolveService(ServiceKey("native_configuration.pb",
        ByteStringDataSource::class)),
        registry.resolveService(ServiceKey("",
        NativeConfigurationOuterClass.NativeConfiguration::class)),
        registry.resolveService(ServiceKey("io_dispatcher",
        g0_2::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
    )
  }
}
