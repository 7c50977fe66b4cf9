/*
 * Runs a small blocking HTTP server on one cached pool: start binds the socket and submits the
 * accept loop, the loop hands each client to serve on the same pool, and stop closes the socket
 * and shuts the pool down. serverSocket and executor are the shared state, and synchronized start
 * and stop guard them. serve parses the request, picks a byte range, writes the head, then streams
 * the file.
 */
package server;

import android.webkit.MimeTypeMap;

import app.lifecycle2.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves one local file over HTTP on the given address and port, so that a cast device on the same
 * network can play it (HttpServerService starts and stops it). GET and HEAD are answered, with
 * byte ranges ("Range: bytes=a-b") for seeking; any path returns the file.
 */
public final class HttpServerRunner {
    public static final Logger2 LOG = new Logger2("HttpServerRunner");

    public final String host;
    public final File file;
    public final int port;
    public ServerSocket serverSocket;
    public ExecutorService executor;

    public HttpServerRunner(String host, File file, int port) {
        this.host = host;
        this.file = file;
        this.port = port;
    }

    public synchronized void start() throws IOException {
        if (serverSocket != null) {
            return;
        }
        ServerSocket socket = new ServerSocket();
        // Reuse lets a restart bind the same port while an earlier socket is still in TIME_WAIT.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        // serverSocket is set only after bind succeeds, so a failed bind throws, leaves the server
        // stopped, and start can be called again.
        serverSocket = socket;
        executor = Executors.newCachedThreadPool();
        executor.execute(() -> acceptLoop(socket));
    }

    public synchronized void stop() {
        ServerSocket socket = serverSocket;
        // Fields are cleared first so a later start runs anew; closing the socket makes the
        // blocked accept throw, which ends the loop.
        serverSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LOG.error("Failed to close the server socket", e);
            }
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                // executor is read again for each client because stop may have cleared it; a null
                // pool means the server stopped, so the client is closed.
                ExecutorService pool = executor;
                if (pool == null) {
                    client.close();
                    return;
                }
                // After shutdownNow, execute throws RejectedExecutionException, a
                // RuntimeException, which is caught below and ends the loop.
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                // Closed by stop().
                return;
            } catch (RuntimeException e) {
                // The pool was shut down by stop().
                return;
            }
        }
    }

    /** Hands one accepted client to the pool, as the accept loop does (app.dispatch4.DispatchRunnable4). */
    public final class ClientHandler {
        public ClientHandler(Socket client) throws IOException {
            ExecutorService pool = executor;
            if (pool == null) {
                client.close();
                return;
            }
            pool.execute(() -> serve(client));
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            // ISO-8859-1 maps each byte to one char, so header lines are read without decoding
            // errors.
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            // An empty request line gives the method "", which then gets a 405 reply.
            String method = requestLine.split(" ")[0].toUpperCase(Locale.US);
            String range = null;
            String line;
            // Headers are read up to the blank line. Only the last Range header is kept, and every
            // other header is skipped.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            OutputStream out = socket.getOutputStream();
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                writeHead(out, "405 Method Not Allowed", null, 0, null);
                return;
            }
            if (!file.isFile() || !file.canRead()) {
                writeHead(out, "404 Not Found", null, 0, null);
                return;
            }
            long length = file.length();
            long start = 0;
            long end = length - 1;
            boolean partial = false;
            if (range != null && range.startsWith("bytes=")) {
                // Only the first range of a list is served; for example, "bytes=0-99,200-299"
                // serves 0-99.
                String spec = range.substring(6);
                int comma = spec.indexOf(',');
                if (comma >= 0) {
                    spec = spec.substring(0, comma);
                }
                int dash = spec.indexOf('-');
                try {
                    if (dash == 0) {
                        // "bytes=-n": the last n bytes.
                        start = Math.max(0, length - Long.parseLong(spec.substring(1).trim()));
                    } else if (dash > 0) {
                        start = Long.parseLong(spec.substring(0, dash).trim());
                        String last = spec.substring(dash + 1).trim();
                        if (!last.isEmpty()) {
                            // An end past the file is clamped: with length 1000, "bytes=500-5000"
                            // serves 500-999, which is 500 bytes.
                            end = Math.min(end, Long.parseLong(last));
                        }
                    }
                    // partial is set whenever no parse fails, even for "bytes=abc" with no dash,
                    // which keeps the whole file and sends it as a 206.
                    partial = true;
                } catch (NumberFormatException e) {
                    // A number that fails to parse falls back to the whole file; partial stays
                    // false, so a 200 is sent.
                    start = 0;
                    end = length - 1;
                }
                if (start >= length || start > end) {
                    writeHead(out, "416 Range Not Satisfiable", null, 0, "bytes */" + length);
                    return;
                }
            }
            // For example, "bytes=200-499" on a 1000-byte file gives count 300 and Content-Range
            // "bytes 200-499/1000".
            long count = end - start + 1;
            writeHead(out, partial ? "206 Partial Content" : "200 OK", mimeType(), count,
                    partial ? "bytes " + start + "-" + end + "/" + length : null);
            // HEAD gets the same head, including Content-Length, but no body.
            if ("HEAD".equals(method)) {
                return;
            }
            try (RandomAccessFile input = new RandomAccessFile(file, "r")) {
                input.seek(start);
                byte[] buffer = new byte[64 * 1024];
                long left = count;
                while (left > 0) {
                    // Each read is capped at what is left of the range, so the body stops at end.
                    // The int cast keeps the value, since the minimum is at most 65536.
                    int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    left -= read;
                }
                out.flush();
            }
        } catch (IOException e) {
            // The device closed the connection, as players do when they seek.
            LOG.debug("Connection ended: " + e.getMessage());
        }
    }

    private String mimeType() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        }
        // A name with no dot, or an extension the MIME map does not know, is sent as
        // application/octet-stream.
        return type != null ? type : "application/octet-stream";
    }

    private static void writeHead(OutputStream out, String status, String contentType, long length, String contentRange) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status).append("\r\n");
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        head.append("Accept-Ranges: bytes\r\n");
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        head.append("Content-Length: ").append(length).append("\r\n");
        // Connection: close matches serve closing the socket after one response, so each request
        // needs a new connection.
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
