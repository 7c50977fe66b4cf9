/*
 * Contract for code handed a request, its response and a chain, which may fail with IOException or
 * RequestException.
 */
package net.landevex;

import java.io.IOException;

import http.Chain;
import http.Request;
import http.Response;
import httperror.RequestException;

public interface Interceptor {

    void intercept(Request request, Response response, Chain chain) throws IOException,
            RequestException;

}
