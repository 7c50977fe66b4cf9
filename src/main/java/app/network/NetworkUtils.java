/*
 * Helpers for the HTTP layer. One builds a 304 response whose headers merge what the server sent
 * with what the request's cache entry stored. Another reads an InputStream fully into a byte array
 * through buffers borrowed from a ByteArrayPool. HeaderPair holds a name and a HeaderValue.
 */
package app.network;

import app.http.Cache;
import app.http.Header;
import app.http.HeaderValue;
import app.http.NetworkResponse;
import app.http.Request;
import app.http.VolleyLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class NetworkUtils {

    // Builds a 304 response, adding cached headers that the response did not send
    public static NetworkResponse buildNotModifiedResponse(
            Request<?> request,
            long requestTime,
            List<Header> responseHeaders) {
        // The cache entry attached to the request supplies both the body and any headers the 304
        // reply leaves out.
        Cache.Entry entry = request.cacheEntry;

        // If no cache entry, create empty 304 response
        if (entry == null) {
            // With no cached entry there is nothing to merge, so the body is null and the headers
            // are exactly those the server sent.
            return new NetworkResponse(
                    HttpURLConnection.HTTP_NOT_MODIFIED,
                    null,
                    true,
                    requestTime,
                    responseHeaders);
        }

        // Collect the response header names, case-insensitively
        Set<String> responseHeaderNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        // The set uses case-insensitive order, so a response header "ETag" blocks a cached "etag"
        // from being added again.
        if (!responseHeaders.isEmpty()) {
            for (Header header : responseHeaders) {
                responseHeaderNames.add(header.name);
            }
        }

        // Add the cached headers that the response does not override
        List<Header> mergedHeaders = new ArrayList<>(responseHeaders);
        // The allResponseHeaders list is used when present. The responseHeaders map is only the
        // fallback, and it holds at most one value per name.
        if (entry.allResponseHeaders != null) {
            if (!entry.allResponseHeaders.isEmpty()) {
                for (Header header : entry.allResponseHeaders) {
                    if (!responseHeaderNames.contains(header.name)) {
                        mergedHeaders.add(header);
                    }
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> entryHeader : entry.responseHeaders.entrySet()) {
                if (!responseHeaderNames.contains(entryHeader.getKey())) {
                    mergedHeaders.add(new Header(entryHeader.getKey(), entryHeader.getValue()));
                }
            }
        }

        // The body is the cached data, since a 304 reply carries none of its own.
        return new NetworkResponse(
                HttpURLConnection.HTTP_NOT_MODIFIED,
                entry.data,
                true,
                requestTime,
                mergedHeaders);
    }

    /**
     * Copies the stream in chunks of up to the size of a pooled buffer requested at 1024 bytes,
     * into a pooled output stream that starts at poolBufferSize (at least 256).
     */
    public static byte[] readStreamToBytes(
            InputStream inputStream,
            int poolBufferSize,
            ByteArrayPool pool) throws IOException {
        PooledByteArrayOutputStream byteArrayOutputStream =
                new PooledByteArrayOutputStream(pool, poolBufferSize);
        byte[] buffer = null;

        try {
            buffer = pool.getBuf(1024);
            int byteCount;
            while ((byteCount = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, byteCount);
            }
            // toByteArray returns a copy sized to the bytes written, so the result stays valid
            // after the pooled array is handed back in finally.
            return byteArrayOutputStream.toByteArray();
        } finally {
            // Cleanup runs on success and on failure. A failure to close the input is only logged,
            // so it cannot hide the read result or an earlier exception.
            try {
                inputStream.close();
            } catch (IOException ioe) {
                VolleyLog.error("Error occurred when closing InputStream");
            }
            pool.returnBuf(buffer);
            byteArrayOutputStream.close();
        }
    }

    /**
     * Immutable pairing of a header name with a HeaderValue.
     */
    public static final class HeaderPair {
        public final String name;
        public final HeaderValue value;

        public HeaderPair(String name, HeaderValue value) {
            this.name = name;
            this.value = value;
        }
    }
}
