/*
 * Supplies the system ActivityManager, looked up through the context from AndroidContextHolder.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import com.moloco.sdk.internal.android_context.AndroidContextHolder

internal class ActivityManagerProvider() : () -> ActivityManager {
    override fun invoke(): ActivityManager {
        // Every call repeats the lookup; nothing is cached.
        return AndroidContextHolder.get(null).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }
}
