/*
 * Parameterless singleton factory that returns a newly built AndroidStorageManager, typed as
 * StorageManager, on every invoke, with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.StorageManager
import kotlin.jvm.internal.Lambda

internal object ServiceProviderInitialize1Factory67 : Lambda<StorageManager>(0), () -> StorageManager {
  override fun invoke(): StorageManager {
    return AndroidStorageManager()
  }
}
