/*
 * Wraps a stream and decodes each byte by XOR with a mask built from its position: the low 8 bits
 * of the position, the constant 39 and KEY[position % 5]. position counts every byte consumed,
 * whether read or skipped, so the mask stays in step with the source. For the byte at position 7,
 * the mask is 7 ^ 39 ^ KEY[2].
 */
package app.scan;

import androidx.annotation.NonNull;

import app.util.PolicyStub;

import java.io.IOException;
import java.io.InputStream;

public final class XorInputStream extends InputStream {
    // Five-byte XOR key (placeholder values)
    public static final byte[] KEY = { 0, 0, 0, 0, 0 };
    public final InputStream source;
    public long position;

    public XorInputStream(InputStream source) {
        this.position = 0L;
        this.source = source;
    }

    @Override
    public final int read() throws IOException {
        PolicyStub.setMode(PolicyStub.isSupported() ? 1 : 0);
        int raw = this.source.read();
        byte val = (byte) raw;
        long p = this.position++;
        PolicyStub.setMode(PolicyStub.isSupported() ? 1 : 0);
        if (raw < 0) {
            return -1;
        }
        // Masked with 0xFF so the result lies in 0..255 and never clashes with the -1
        // end-of-stream value.
        return (val ^ (int)((byte)((int)p) ^ 39 ^ KEY[(int)(p % 5)])) & 0xFF;
    }

    @Override
    public final long skip(long n) throws IOException {
        PolicyStub.setMode(PolicyStub.isSupported() ? 1 : 0);
        long skipped = this.source.skip(n);
        // Advanced by the count actually skipped, which can be less than n.
        this.position += skipped;
        return skipped;
    }

    @Override
    public final int read(@NonNull byte[] b, int off, int len) throws IOException {
        int read = this.source.read(b, off, len);
        for (int i = 0; i < read; i++) {
            int index = off + i;
            byte val = b[index];
            long p = this.position + i;
            PolicyStub.setMode(PolicyStub.isSupported() ? 1 : 0);
            b[index] = (byte) (val ^ (int)((byte)((int)p) ^ 39 ^ KEY[(int)(p % 5)]));
        }
        this.position += read;
        PolicyStub.setMode(PolicyStub.isSupported() ? 1 : 0);
        return read;
    }
}
