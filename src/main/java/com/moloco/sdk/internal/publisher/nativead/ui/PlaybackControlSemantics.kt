/*
 * Applies the playback_control_button string to a receiver through both x_2.a and x_2.c;
 * PlaybackControlComposables caches one instance.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import N0.A_2
import N0.x_2
import kotlin.jvm.internal.Lambda

class PlaybackControlSemantics(arity: Int) : Lambda<kotlin.Unit>(arity), Function1<A_2, kotlin.Unit> {
    override fun invoke(receiver: A_2) {
        x_2.a(receiver, "playback_control_button")
        x_2.c(receiver, "playback_control_button")
    }
}
