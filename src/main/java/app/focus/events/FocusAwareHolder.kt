/*
 * Holds one shared source created by passing NullProvider, whose invoke returns null, to J0.b_2.a.
 */
package app.focus.events

import J0.e_2

object FocusAwareHolder {
    @JvmField
    val focusEventSource: e_2<D0.b_2<RotaryScrollEvent>?> = J0.b_2
        .a(NullProvider)
}

object NullProvider : () -> D0.b_2<RotaryScrollEvent>? {
    override fun invoke(): D0.b_2<RotaryScrollEvent>? = null
}
