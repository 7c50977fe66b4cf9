/*
 * Singleton factory with no dependencies; its invoke returns a new AndroidOmidManager as the
 * OmidManager each time it is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.OmidManager
import kotlin.jvm.internal.Lambda

internal object ServiceProviderInitialize1Factory65 : Lambda<OmidManager>(0), () -> OmidManager {
  override fun invoke(): OmidManager {
    return AndroidOmidManager()
  }
}
