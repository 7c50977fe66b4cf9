/*
 * Builds an AndroidCampaignRepository, typed as CampaignRepository. Its only dependency is the
 * GetSharedDataTimestamps that the registry resolves by type when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import kotlin.jvm.internal.Lambda

/**
 * Keeps just the registry for that single lookup.
 */
internal class ServiceProviderInitialize1Factory72(
  private val registry: ServicesRegistry,
) : Lambda<CampaignRepository>(0), () -> CampaignRepository {
  override fun invoke(): CampaignRepository {
    return AndroidCampaignRepository(
        registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class))
    )
  }
}
