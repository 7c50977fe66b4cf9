/*
 * Places the caller's content inside A_2.a by wrapping it in a PlaybackControlContent stored under
 * key 1363979682. VideoContainer builds this as the outer layer of its compose tree, and the 0xb
 * check can divert the call to composer.e().
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import d0.A_2
import kotlin.jvm.internal.Lambda

class ScaffoldContent(content: m0.a_2) : Lambda<kotlin.Unit>(2), Function2<f0.g_2, Int, kotlin.Unit> {
    private val content = content

    override fun invoke(composer: f0.g_2, changed: Int) {
        if ((changed and 0xb).toInt() != 0x2 || !composer.a()) {
            A_2.a(
                null,
                null,
                null,
                m0.f_2.b(
                    composer,
                    1363979682,
                    PlaybackControlContent(content)
                ),
                composer,
                0xc00,
                0x7
            )
        } else {
            composer.e()
        }
    }
}
