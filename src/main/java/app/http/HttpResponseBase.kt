/*
 * Abstract response holding request, body channel, headers, trailers, version and status;
 * DefaultHttpResponse fills these from its data.
 */
package app.http

import Pl.b_2
import am.s_2
import am.w_2
import am.x_2
import io.ktor.utils.io.n_2
import ln.J_2

public abstract class HttpResponseBase : s_2, J_2 {
    public abstract val request: b_2

    public abstract val content: n_2

    public abstract val headers: fm.b_2

    public abstract val trailers: fm.b_2

    public abstract val version: x_2

    public abstract val status: w_2

    /**
     * Final, so no subclass can override it.
     */
    final override fun toString(): String =
        "HttpResponse[${HttpResponseUtils.getRequest(this).url}, ${version}]"
}
