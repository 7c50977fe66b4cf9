/*
 * Declares a d_2 pipeline over HttpResponseBase values with E_2 context, and registers the Before,
 * State and After phases in that order; d() returns the constructor flag.
 */
package app.http

import Nm.E_2
import hm.d_2
import hm.g_2

public class SendPipeline(val enabled: Boolean) : d_2<HttpResponseBase, E_2>(
    BEFORE, STATE, AFTER
) {
    public companion object {
        public val BEFORE: g_2 = g_2("Before")
        public val STATE: g_2 = g_2("State")
        public val AFTER: g_2 = g_2("After")
    }

    public override fun d(): Boolean {
        return enabled
    }
}
