/*
 * Parameterless singleton factory: each invoke creates a new AndroidSDKPropertiesManager and
 * returns it as the SDKPropertiesManager, needing nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import kotlin.jvm.internal.Lambda

internal object ServiceProviderInitialize1Factory66 : Lambda<SDKPropertiesManager>(0),
    () -> SDKPropertiesManager {
  override fun invoke(): SDKPropertiesManager {
    return AndroidSDKPropertiesManager()
  }
}
