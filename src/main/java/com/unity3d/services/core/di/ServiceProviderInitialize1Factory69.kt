/*
 * Parameterless singleton factory that builds a new AndroidAdRepository on each invoke and returns
 * it as AdRepository, without touching the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidAdRepository
import kotlin.jvm.internal.Lambda

internal object ServiceProviderInitialize1Factory69 : Lambda<AdRepository>(0), () -> AdRepository {
  override fun invoke(): AdRepository {
    return AndroidAdRepository()
  }
}
