/*
 * Declares a d_2 pipeline over HttpResponseContainer values with b_2 context, and registers five
 * phases in order: Receive, Parse, Transform, State and After; d() returns the enabled flag set at
 * construction.
 */
package app.http

import Pl.b_2
import hm.d_2
import hm.g_2

public class ReceivePipeline(
    val enabled: Boolean
) : d_2<HttpResponseContainer, b_2>(
    RECEIVE, PARSE, TRANSFORM, STATE, AFTER
) {

    public companion object {
        public val RECEIVE: g_2 = g_2("Receive")
        public val PARSE: g_2 = g_2("Parse")
        public val TRANSFORM: g_2 = g_2("Transform")
        public val STATE: g_2 = g_2("State")
        public val AFTER: g_2 = g_2("After")
    }

    public override fun d(): Boolean {
        return enabled
    }
}
