/*
 * Wraps a three-argument composable and invokes it with a T_2.a modifier and flags 0x6, unless the
 * 0xb check together with composer.a() diverts to composer.e().
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import X.T_2
import kotlin.jvm.internal.Lambda

class PlaybackControlContent(content: m0.a_2) : Lambda<kotlin.Unit>(2), Function2<f0.g_2, Int, kotlin.Unit> {
    private val content = content

    override fun invoke(composer: f0.g_2, changed: Int): kotlin.Unit {
        if ((changed and 0xb).toInt() != 0x2 || !composer.a()) {
            val fill = T_2.a(q0.h_2.a_2.a)
            content.invoke(fill, composer, 0x6)
        } else {
            composer.e()
        }
        return kotlin.Unit
    }
}
