/*
 * Holds one stored composable lambda, created by m0.f_2.c under key 1019496058, that lays out the
 * playback control. It fills change bits for scope, state and onClick, builds a modifier from
 * scope, and caches a semantics lambda tagged playback_control_button. It then hands state and a
 * PlayPauseIconButton body to r_2.b.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import S.r_2
import X.x_2
import kotlin.jvm.internal.Lambda

object PlaybackControlComposables {
    private const val TAG_PLAYBACK_CONTROL_BUTTON = "playback_control_button"

    val composable = m0.f_2.c(
        1019496058,
        object : Lambda<kotlin.Unit>(5), Function5<X.k_2, Boolean, Function0<kotlin.Unit>, f0.g_2, Int, kotlin.Unit> {
            override fun invoke(scope: X.k_2, state: Boolean, onClick: kotlin.jvm.functions.Function0<kotlin.Unit>, composer: f0.g_2, changed: Int): kotlin.Unit {
                var changed = changed
                // Each parameter owns a bit field: scope 0xe, state 0x70, onClick 0x380. An empty
                // field gets its higher code when the composer check returns true, and its lower
                // code otherwise.
                if ((changed and 0xe).toInt() == 0) changed = changed or (if (composer.g(scope)) 0x4 else 0x2)
                if ((changed and 0x70).toInt() == 0x0) changed = changed or (if (composer.i(state)) 0x20 else 0x10)
                if ((changed and 0x380).toInt() == 0x0) changed = changed or (if (composer.g(onClick)) 0x100 else 0x80)
                if ((changed and 0x16db).toInt() != 0x492 || !composer.a()) {
                } else {
                    composer.e()
                    return kotlin.Unit
                }
                val modifier = x_2.b(scope.a(q0.h_2.a_2.a, q0.a_2.a_3.h), 0x4)
                // Between t(1157296644) and C(), the value from composer.u() is reused. It is
                // replaced only when g reports the tag or when u returns f0.g_2.a_2.a.
                composer.t(1157296644)
                val tagChanged = composer.g(TAG_PLAYBACK_CONTROL_BUTTON)
                var semantics = composer.u()
                if (tagChanged || semantics == f0.g_2.a_2.a) {
                    semantics = PlaybackControlSemantics(1)
                    composer.q(semantics)
                }
                composer.C()
                // (changed shr 3) and 0xe shifts state's field into the first slot, so 0x20
                // becomes 0x4. PlayPauseIconButton receives the full changed value.
                r_2.b(
                    state,
                    N0.p_2.a(modifier, false, semantics as Function1<N0.A_2, kotlin.Unit>),
                    null,
                    m0.f_2.b(
                        composer,
                        1776469658,
                        PlayPauseIconButton(onClick, changed)
                    ),
                    composer,
                    (changed shr 0x3 and 0xe) or 0xc00,
                    0x4
                )
                return kotlin.Unit
            }
        },
        false
    )
}
