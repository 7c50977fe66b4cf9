/*
 * Dispatches on kind to one of four callbacks, each of which casts target and the argument to the
 * types its branch needs. Kind 0 forwards a rotary scroll event to a target function and returns
 * its Boolean result. Kind 1 returns a transition spec. Kind 2 calls cancel(false) on target. Any
 * other kind appends a node to the given list when one exists.
 */
package app.focus.events

import S.N_2
import S.s_2
import S.t_2
import T.P_2
import b0.h_2
import uc.l_2

class FocusEventHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(dirtyAccess: Any?): Any? {
        when (kind) {
            0 -> {
                val event = dirtyAccess as D0.a_2
                // Any other event type throws IllegalStateException through error().
                if (event !is RotaryScrollEvent) {
                    error("FocusAwareEvent is dispatched to the wrong FocusAwareParent.")
                }
                return (target as (Any?) -> Any?).invoke(event) as Boolean
            }
            1 -> {
                val segment = dirtyAccess as P_2.b_2<s_2>
                val transition = target as N_2
                // All three branches return the same t_2.d. Only the first two read a state value
                // before doing so.
                val spec = if (segment.a(s_2.PreEnter, s_2.Visible)) {
                    // the state is read even though only the shared spec is returned
                    transition.b.value
                    t_2.d
                } else if (segment.a(s_2.Visible, s_2.PostExit)) {
                    transition.c.value
                    t_2.d
                } else {
                    t_2.d
                }
                return spec
            }
            2 -> {
                (target as l_2<*>).cancel(false)
                return Unit
            }
            else -> {
                // Returns true only when a node was appended, and false when a.e is null.
                val list = dirtyAccess as MutableList<Any?>
                val node = (target as h_2).a.e
                return if (node != null) {
                    list.add(node)
                    true
                } else {
                    false
                }
            }
        }
    }
}
