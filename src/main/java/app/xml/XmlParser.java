/*
 * Base for XML parsers: subclasses implement only the stream overload, and the URL, string and
 * file overloads turn their source into a stream and delegate to it. For a URL it first tries an
 * HttpURLConnection GET. If that fails for any reason other than a parse error, a non-https URL is
 * retried with the HttpRequest class to the same host, port and path. Failures other than parse
 * errors reach callers as XmlParseException.
 */
package app.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import http.HttpRequest;
import http.HttpResponse;

public abstract class XmlParser {
    public abstract XmlNode parse(InputStream inputStream) throws XmlParseException;

    public XmlNode parse(URL url) throws XmlParseException {
        InputStream inputStream;
        String host = url.getHost();
        int port = url.getPort();
        // Port -1 means the URL named no port; the value is used only by the fallback request.
        if (port == -1) {
            port = 80;
        }
        // getPath leaves out the query string, so the fallback request sends the path alone.
        String path = url.getPath();
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Content-Length", "0");
            if (host != null) {
                httpURLConnection.setRequestProperty("HOST", host);
            }
            inputStream = httpURLConnection.getInputStream();
            try {
                return parse(inputStream);
            } finally {
                inputStream.close();
                httpURLConnection.disconnect();
            }
        } catch (XmlParseException e) {
            // Parse errors are rethrown as they are, so they never trigger the fallback request.
            throw e;
        } catch (Exception e) {
            if ("https".equalsIgnoreCase(url.getProtocol())) {
                // Failures on https are wrapped and not retried.
                throw new XmlParseException(e);
            }
            // Fall back to a plain HTTP request when a non-secure URL connection fails
            HttpRequest request = new HttpRequest();
            request.method = "GET";
            request.uri = path;
            // Arguments go port first, then host.
            HttpResponse response = request.send(port, host);
            if (response.isSuccessful()) {
                // The raw content bytes are parsed as received.
                inputStream = new ByteArrayInputStream((byte[]) response.content);
                return parse(inputStream);
            }
            // A response that is not successful ends with this exception rather than a parse.
            throw new XmlParseException("HTTP comunication failed: no answer from peer.Unable to retrive resoure -> " + url.toString());
        }
    }

    public XmlNode parse(String str) throws XmlParseException {
        try {
            // getBytes uses the platform default charset, and a parse failure here arrives wrapped
            // inside a second XmlParseException.
            return parse(new ByteArrayInputStream(str.getBytes()));
        } catch (Exception e) {
            throw new XmlParseException(e);
        }
    }

    public XmlNode parse(File file) throws XmlParseException {
        try {
            InputStream inputStream = new FileInputStream(file);
            try {
                return parse(inputStream);
            } finally {
                // The file stream is closed in every case, and an error from close is wrapped as
                // well.
                inputStream.close();
            }
        } catch (Exception e) {
            throw new XmlParseException(e);
        }
    }
}
