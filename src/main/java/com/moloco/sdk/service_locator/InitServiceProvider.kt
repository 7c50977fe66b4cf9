/*
 * Builds a fresh InitService on each call from WebViewLayout.initApi, a cache over the private
 * "moloco_sdk_init_cache" preferences using Dispatchers.IO, and a new IO scope.
 */
package com.moloco.sdk.service_locator

import android.content.Context
import com.moloco.sdk.internal.android_context.AndroidContextHolder
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.SdkInitCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class InitServiceProvider() : () -> InitService {
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings in that
     * scope.
     */
    override fun invoke(): InitService = InitService(
        api = WebViewLayout.initApi.value,
        sdkInitCache = SdkInitCache(
            sharedPreferences = AndroidContextHolder.get(null).getSharedPreferences("moloco_sdk_init_cache", Context.MODE_PRIVATE),
            backgroundDispatcher = Dispatchers.IO
        ),
        externalScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )
}
