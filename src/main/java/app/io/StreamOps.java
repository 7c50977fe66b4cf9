package app.io;

import java.io.IOException;

/**
 * The two ends of a byte copy (IoUtils.copyBytes): where the bytes are read from and where they
 * are written to.
 */
public final class StreamOps {
    public interface Reader {
        /** Reads up to length bytes into buffer at offset; returns how many were read. */
        int read(byte[] buffer, int offset, int length) throws IOException;
    }

    public interface Writer {
        void write(byte[] buffer, int offset, int length) throws IOException;
    }
}
