/*
 * Pairs a response value of any type with its expected type.
 */
package app.http

import im.a_2

public data class HttpResponseContainer(
    val expectedType: a_2,

    val response: Any
)
