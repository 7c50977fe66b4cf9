/*
 * An HTTP request whose body is decoded into a String and handed to the listener given at
 * construction. parseResponse turns the raw NetworkResponse into a String with cache metadata from
 * HttpHeaderParser. deliverResponse then passes that String on.
 */
package app.network;

import app.fetch.RemoteFetcher;
import app.http.NetworkResponse;
import app.http.Request;
import app.http.Response;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;

public final class StringRequest extends Request<String> {
    public final Object lock = new Object();
    @Nullable
    public final Response.Listener<String> listener;

    public StringRequest(
            String url,
            RemoteFetcher.SuccessListener listener,
            @Nullable RemoteFetcher.FailureListener errorListener) {
        // Only the error listener goes to the base Request; the success listener stays here for
        // deliverResponse.
        super(url, errorListener);
        this.listener = listener;
    }

    @Override
    public void deliverResponse(String response) {
        Response.Listener<String> resp;
        // The listener is read under lock and called outside it, so the callback runs without
        // holding the lock.
        synchronized (lock) {
            resp = listener;
        }
        // A null listener means the response is dropped silently.
        if (resp != null) {
            resp.onResponse(response);
        }
    }

    @Override
    public Response<String> parseResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from HttpHeaderParser.parseCharset, given "ISO-8859-1" and the
            // response headers.
            parsed = new String(
                    response.data,
                    HttpHeaderParser.parseCharset("ISO-8859-1", response.headers));
        } catch (UnsupportedEncodingException e) {
            // If that charset name is not supported, the bytes are decoded with the platform's
            // default charset instead.
            parsed = new String(response.data);
        }
        // Cache headers are parsed from the same response, so the cache entry matches the decoded
        // body.
        return new Response<>(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
