/*
 * Parameterless singleton factory that returns a new CommonGetCacheDirectory as the
 * GetCacheDirectory on each invoke; it resolves nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetCacheDirectory
import com.unity3d.ads.core.domain.GetCacheDirectory
import kotlin.jvm.internal.Lambda

internal object ServiceProviderInitialize1Factory71 : Lambda<GetCacheDirectory>(0),
    () -> GetCacheDirectory {
  override fun invoke(): GetCacheDirectory {
    return CommonGetCacheDirectory()
  }
}
