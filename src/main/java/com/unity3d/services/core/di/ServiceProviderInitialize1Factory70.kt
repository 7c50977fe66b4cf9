/*
 * Assembles an AndroidCacheRepository, returned as CacheRepository, from nine services pulled from
 * the registry when invoke runs. Two of them share the CacheDataSource type and differ only by key
 * name, "local" versus "remote". The first argument is the g0_2 registered as "io_dispatcher".
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetCacheDirectory
import com.unity3d.ads.core.domain.work.DownloadPriorityQueue
import com.unity3d.services.core.network.domain.CleanupDirectory
import dd0.g0_2
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1Factory70(
  private val registry: ServicesRegistry,
) : Lambda<CacheRepository>(0), () -> CacheRepository {
  override fun invoke(): CacheRepository {
    // Arguments are positional. Swapping the "local" and "remote" lookups would still compile,
    // since both are CacheDataSource, but each source would then land in the other's constructor
    // slot.
    return AndroidCacheRepository(
        registry.resolveService(ServiceKey("io_dispatcher",
        g0_2::class)),
        registry.resolveService(ServiceKey("", GetCacheDirectory::class)),
        registry.resolveService(ServiceKey("local", CacheDataSource::class)),
        registry.resolveService(ServiceKey("remote", CacheDataSource::class)),
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", CleanupDirectory::class)),
        registry.resolveService(ServiceKey("",
        DownloadPriorityQueue::class)),
        registry.resolveService(ServiceKey("", CreateFile::class))
    )
  }
}
