package app.http

import Pl.b_2
import Sm.i_2
import Wl.h_2
import am.l_2
import am.w_2
import am.x_2
import io.ktor.utils.io.n_2

/**
 * [HttpResponseBase] built from a call and its response data.
 */
public class DefaultHttpResponse(
    override val request: b_2,
    data: h_2
) : HttpResponseBase() {
    /**
     * Each property is read from data once, at construction.
     */
    override val coroutineContext: i_2 = data.f

    override val version: x_2 = data.a

    override val status: w_2 = data.d

    override val headers: fm.b_2 = data.b

    override val trailers: fm.b_2 = data.g

    // Falls back to the shared default channel when the body is not a channel
    override val content: n_2 = (data.e as? n_2) ?: (n_2.a_2.b.value as n_2)

    /**
     * Returned by a(), so callers of the base type reach these same attributes.
     */
    val extraAttributes: l_2 = data.c

    override fun a(): l_2 = extraAttributes
}
