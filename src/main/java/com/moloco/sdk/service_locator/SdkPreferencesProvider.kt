package com.moloco.sdk.service_locator

import android.content.Context
import android.content.SharedPreferences
import com.moloco.sdk.internal.android_context.AndroidContextHolder
import com.moloco.sdk.internal.services.SdkPreferences

/**
 * A supplier for creating instances of [SdkPreferences].
 *
 * The instance is backed by the "moloco_sdk_preferences" shared preferences of the
 * application context obtained from [AndroidContextHolder].
 */
internal class SdkPreferencesProvider() : () -> SdkPreferences {
    /**
     * Every call builds a new SdkPreferences over the same private preferences file, so all
     * instances see the same stored values.
     */
    override fun invoke(): SdkPreferences {
        val sharedPreferences: SharedPreferences =
            AndroidContextHolder.get(null).getSharedPreferences("moloco_sdk_preferences", Context.MODE_PRIVATE)
        return SdkPreferences(sharedPreferences)
    }
}
