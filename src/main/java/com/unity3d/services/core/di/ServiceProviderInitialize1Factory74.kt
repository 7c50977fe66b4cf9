/*
 * Assembles an AndroidDeviceInfoRepository, typed as DeviceInfoRepository, from four registry
 * lookups made inside invoke: the static, dynamic and privacy device-info data sources, plus the
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory74(
  private val registry: ServicesRegistry,
) : Lambda<DeviceInfoRepository>(0), () -> DeviceInfoRepository {
  override fun invoke(): DeviceInfoRepository {
    // All four are resolved when invoke runs, so SessionRepository and the three data sources must
    // be registered beforehand. Arguments are passed by position in constructor order.
    return AndroidDeviceInfoRepository(
        registry.resolveService(ServiceKey("",
        StaticDeviceInfoDataSource::class)),
        registry.resolveService(ServiceKey("",
        DynamicDeviceInfoDataSource::class)),
        registry.resolveService(ServiceKey("",
        PrivacyDeviceInfoDataSource::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class))
    )
  }
}
