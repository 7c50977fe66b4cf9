/*
 * Caps how many bytes can be read from a pushback stream, counting each byte it returns.
 */
package zip.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class SizeLimitedInputStream extends InputStream {
    public PushbackInputStream stream;
    public long bytesRead;
    public byte[] singleByte;
    public long limit;

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final int read() throws IOException {
        return (read( singleByte, 0, singleByte.length) == -1) ? -1 : singleByte[0] & 0xff;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        // A limit of -1 means the stream is not bounded
        if (limit != -1 && bytesRead >= limit) return -1;

        // Requests are trimmed to what is left: with limit 100, bytesRead 90 and len 32, only 10
        // bytes are asked for, and the next call returns -1.
        if (limit != -1) {
            long max = limit - bytesRead;
            len = (len > max) ? (int) max : len;
        }

        int r = stream.read(b, off, len);
        // Only positive counts advance bytesRead, so end of stream leaves it unchanged.
        if (r > 0) bytesRead += r;

        return r;
    }
}
