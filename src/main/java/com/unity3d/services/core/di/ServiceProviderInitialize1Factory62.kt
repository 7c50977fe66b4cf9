/*
 * Builds a FetchGLInfoDataMigration, returned as a g_2 over ByteStringStore, from the
 * GetOpenGLRendererInfo that the registry resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.internal.Lambda
import app.io.watch.g_2

internal class ServiceProviderInitialize1Factory62(
  private val registry: ServicesRegistry,
) : Lambda<g_2<ByteStringStoreOuterClass.ByteStringStore>>(0),
    () -> g_2<ByteStringStoreOuterClass.ByteStringStore> {
  override fun invoke(): g_2<ByteStringStoreOuterClass.ByteStringStore> {
    // The lookup happens on each call, so GetOpenGLRendererInfo must be registered before invoke
    // runs.
    return FetchGLInfoDataMigration(
        registry.resolveService(ServiceKey("", GetOpenGLRendererInfo::class))
    )
  }
}
