/*
 * A request whose parsed result is the response body decoded as a string, paired with a cache
 * entry built from the response.
 */
package app.netcache;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import rm.b_2;

import t9.l_2;
import t9.o_2;
import t9.q_2;

public final class StringRequest extends o_2 {
    public final Object lock;

    public StringRequest(String url, b_2.a listener, @Nullable b_2.b errorListener) {
        super(url, errorListener);
        this.lock = new Object();
    }

    @Override
    public final void b(Object o) {
        // The success listener is not kept, so nothing is delivered here.
        synchronized (this.lock) {
        }
    }

    @Override
    public final q_2<String> g(l_2 response) {
        String str;
        try {
            // The charset comes from the headers in b, with ISO-8859-1 as the default passed to
            // ResponseHeaders.charset. If that charset is unsupported, the body is decoded with
            // the platform default charset instead.
            str = new String(response.a, ResponseHeaders.charset("ISO-8859-1", response.b));
        } catch (UnsupportedEncodingException unused) {
            str = new String(response.a);
        }
        return new q_2<>(str, ResponseHeaders.toCacheEntry(response));
    }
}
