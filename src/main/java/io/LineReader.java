package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads {@code "\r\n"} or {@code "\n"}-terminated lines of text from an
 * {@link InputStream}.
 *
 * Behaves similar to {@link java.io.BufferedReader BufferedReader}, but takes
 * an {@link InputStream} instead of a {@link java.io.Reader Reader}, allowing
 * to access the stream also after reading a few lines from it.
 */
public final class LineReader implements Closeable {
    public final InputStream input;

    public byte[] buffer;
    public final Charset charset;

    /** Position in buffer. */
    public int pos;
    /** End of the valid data in buffer. */
    public int end;

    public LineReader(FileInputStream inputStream) {
        Charset charset1;
        charset1 = java.nio.charset.StandardCharsets.US_ASCII;
        if (charset1 == null) throw null;
        if (!charset1.equals(charset1)) throw new IllegalArgumentException("Unsupported encoding");
        input = inputStream;
        charset = charset1;
        buffer = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        // This is the same monitor readLine holds, so close cannot null the buffer in the middle
        // of a read.
        synchronized (input) {
            // A null buffer marks the reader closed. A second close does nothing.
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

    /**
     * A variant of {@link java.io.BufferedReader#readLine() BufferedReader.readLine()}
     * that breaks on either {@code "\r\n"} or {@code "\n"}.
     *
     * @return The next line read from the input stream.
     * @throws EOFException at the end of the input.
     * @throws IOException for underlying errors.
     */
    public final String readLine() throws IOException {
        synchronized (input) {
            byte[] buf = buffer;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Attempt to read a line without additional allocations.
            if (pos >= end) {
                int read = input.read(buf, 0, buf.length);
                if (read == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = read;
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR is dropped only when it lies inside the current line (i != pos), so an
                    // empty line never looks before pos. For example, "ab\r\n" at pos 0 gives i =
                    // 3, cr = 2 and the line "ab".
                    int cr = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, cr - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Read a longer line producing temp. allocations
            // in a (possibly repetitive) "append-extract line" cycle.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                /**
                 * produces a string for the current content of the stream, not including CR LF
                 */
                @Override
                public final String toString() {
                    // Only this path strips a CR before the LF. The scan below does not check for
                    // it because a CR can arrive at the end of the previous chunk, split from its
                    // LF.
                    int len = (count > 0 && buf[count - 1] == '\r') ? (count - 1) : count;
                    try {
                        return new String(buf, 0, len, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // Our constructor ensures that we construct a reader from good charset name.
                        throw new AssertionError(e);
                    }
                }
            };
            for (;;) {
                out.write(buffer, pos, end - pos);
                // If the read throws, end stays -1, so the next call sees pos >= end and refills.
                // The bytes already copied into out are not returned a second time.
                end = -1;
                end = input.read(buffer, 0, buffer.length);
                if (end == -1) {
                    // At end of stream, a partial line is discarded. An unterminated last line is
                    // never returned, only EOFException.
                    throw new EOFException();
                }
                pos = 0;
                for (int i = 0; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        // Avoids an empty write when the LF is the first byte of the new chunk.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
