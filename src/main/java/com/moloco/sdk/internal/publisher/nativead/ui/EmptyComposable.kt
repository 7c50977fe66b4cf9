/*
 * Renders no content: its body only calls composer.e() when changed masked with 0xb is 0x2 and
 * composer.a() returns true.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import kotlin.jvm.internal.Lambda

class EmptyComposable(arity: Int) : Lambda<kotlin.Unit>(arity), Function2<f0.g_2, Int, kotlin.Unit> {
    override fun invoke(composer: f0.g_2, changed: Int) {
        if ((changed and 0xb).toInt() == 0x2 && composer.a()) {
            composer.e()
        }
    }
}
