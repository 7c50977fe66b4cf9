/*
 * Writes a request head with no body and Connection: close, then reads the status line and the
 * headers. The body is read as chunks when the transfer encoding is chunked, else by
 * Content-Length, else until the stream ends. The result comes back as an HttpResponse, and any
 * I/O or parse failure leaves its status at 0.
 */
package http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** A plain HTTP/1.1 request over a socket, for peers that the URL connection can't reach. */
public final class HttpRequest {
    public static final int TIMEOUT_MILLIS = 15000;

    public String method = "GET";
    public String uri = "/";

    /** Sends the request to host:port and reads the whole answer; on failure the status code is 0. */
    public HttpResponse send(int port, String host) {
        HttpResponse response = new HttpResponse();
        // Try-with-resources closes the socket on every path, including the early return.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MILLIS);
            socket.setSoTimeout(TIMEOUT_MILLIS);
            OutputStream out = socket.getOutputStream();
            // A null or empty uri becomes "/"; the port is left out of Host only for 80, so port
            // 8080 gives "Host: h:8080".
            String head = method + " " + (uri == null || uri.isEmpty() ? "/" : uri) + " HTTP/1.1\r\n"
                    + "Host: " + host + (port == 80 ? "" : ":" + port) + "\r\n"
                    + "Content-Length: 0\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String statusLine = readLine(in);
            if (statusLine == null) {
                return response;
            }
            String[] parts = statusLine.split(" ");
            // "HTTP/1.1 204 No Content" yields 204; a status that isn't a number throws
            // NumberFormatException, which the RuntimeException catch turns into status 0.
            int status = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            long length = -1;
            boolean chunked = false;
            String line;
            // Headers end at the first empty line or at the end of the stream.
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (name.equals("content-length")) {
                    length = Long.parseLong(value);
                } else if (name.equals("transfer-encoding") && value.toLowerCase(Locale.ROOT).contains("chunked")) {
                    chunked = true;
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Chunked encoding wins even when a Content-Length is also sent.
            if (chunked) {
                String size;
                while ((size = readLine(in)) != null) {
                    int semicolon = size.indexOf(';');
                    // The size is hexadecimal, with any extension after ';' dropped, so "1a;x=y"
                    // reads 26 bytes; a zero size ends the body and trailers are not read.
                    int chunk = Integer.parseInt((semicolon < 0 ? size : size.substring(0, semicolon)).trim(), 16);
                    if (chunk == 0) {
                        break;
                    }
                    copy(in, body, chunk);
                    // Consumes the line break that follows each chunk's data.
                    readLine(in);
                }
            } else if (length >= 0) {
                copy(in, body, length);
            } else {
                // With no length given, the body runs until the server closes the connection.
                copy(in, body, Long.MAX_VALUE);
            }
            // Status and body are stored only after the whole answer has been read.
            response.statusCode = status;
            response.content = body.toByteArray();
        } catch (IOException | RuntimeException e) {
            response.statusCode = 0;
        }
        return response;
    }

    /**
     * Reads one byte at a time as a Latin-1 char and strips a trailing CR; returns null only when
     * the stream ends before any byte of the line.
     */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int end = line.length();
                if (end > 0 && line.charAt(end - 1) == '\r') {
                    line.setLength(end - 1);
                }
                return line.toString();
            }
            line.append((char) c);
        }
        return line.length() == 0 ? null : line.toString();
    }

    /**
     * Stops quietly at the end of the stream, so a short body yields fewer bytes than count.
     */
    private static void copy(InputStream in, ByteArrayOutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        long left = count;
        while (left > 0) {
            // The minimum is at most 8192, so the cast to int can't overflow even for
            // Long.MAX_VALUE.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n == -1) {
                break;
            }
            out.write(buffer, 0, n);
            left -= n;
        }
    }
}
