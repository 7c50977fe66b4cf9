/*
 * Opens HTTP connections and follows redirects by hand. openConnectionFollowRedirects gets each
 * connection from createConnection; on a 300, 301, 302, 303, 307 or 308 response, it reads
 * Location, disconnects and resolves the next URL against the current one. Any other status
 * returns the open connection, which the caller then reads and disconnects. createConnection turns
 * off automatic redirects, sets two-minute timeouts, copies the headers and connects. The hop
 * counter is a shared static field, so concurrent calls reset and advance the same value.
 */
package app.network;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpUtils {
    public static int redirectCount;

    /**
     * Throws NoRouteToHostException once 20 redirects have been followed; for example, a URL that
     * redirects to itself loops 20 times and then fails with "Too many redirects: 20".
     */
    public static HttpURLConnection openConnectionFollowRedirects(String urlString, Map<String, String> headers,boolean ignoreSSL) throws IOException {
        URL url = new URL(urlString);
        redirectCount = 0;
        while (redirectCount<20) {
            HttpURLConnection connection = null;
            try {
                connection = createConnection(url, headers,ignoreSSL);
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_MULT_CHOICE
                        || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                        || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                        || responseCode == 307
                        || responseCode == 308) {

                    // Location is resolved relative to the current URL, so a path-only value such
                    // as "/next" keeps the same scheme and host.
                    String location = connection.getHeaderField("Location");
                    // The redirect response is disconnected before the next hop is opened, so only
                    // the final connection is handed back.
                    connection.disconnect();
                    url = new URL(url, location);
                    redirectCount++;

                } else {
                  return connection;
                }
            } catch (IOException e) {
                // On any IOException, the partly opened connection is closed, and the exception is
                // rethrown unchanged to the caller.
                if (connection != null) {
                    connection.disconnect();
                }
                // Connection and certificate problems are reported to the caller
                throw e;
            }
        }
        throw new NoRouteToHostException("Too many redirects: " + redirectCount);
    }

    public static HttpURLConnection createConnection(URL url, Map<String, String> headers, boolean ignoreSSL) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Only for HTTPS with ignoreSSL set: a new TLS context built from the default key and
        // trust managers is installed, along with the default hostname verifier. If getInstance or
        // init throws, only a warning is logged, and the connection keeps its existing settings.
        if (ignoreSSL && connection instanceof HttpsURLConnection){
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                if (sslContext != null) {
                    sslContext.init(null, null, null);
                }
            } catch (Exception e) {
                Log.w("HttpUtils", "SSLContext init failed");
            }
            if (sslContext != null) {
                httpsURLConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            }
        }
        // With automatic following off, every 3xx reaches the caller's loop, where it is counted
        // against the 20-hop limit.
        connection.setInstanceFollowRedirects(false); // Do not follow redirects automatically

        // 120000 ms is two minutes, applied to both connecting and reading.
        connection.setConnectTimeout(120000);
        connection.setReadTimeout(120000);

        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Headers must be set before this call; HttpURLConnection rejects request properties once
        // it is connected.
        connection.connect();
        return connection;
    }
}
