/*
 * Wraps another stream and removes a position-dependent byte mask as data is read. It keeps one
 * running position so that single-byte reads, bulk reads and skips stay in step with the mask.
 */
package cleaner;

import androidx.annotation.NonNull;

import app.file2.FlagHolder;

import java.io.IOException;
import java.io.InputStream;

// Each byte is XORed with a key byte, 0x27 and the low byte of its position in the stream.
public final class KeyedInputStream extends InputStream {

    // XOR key
    public static final byte[] key = {0, 0, 0, 0, 0};

    public final InputStream source;

    /**
     * Counts every byte consumed from the source, including skipped ones; the mask for the next
     * byte depends on it.
     */
    public long position = 0;

    public KeyedInputStream(InputStream source) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        FlagHolder.setFlag(FlagHolder.getFlag() ? 1 : 0);
        int rawValue = source.read();

        // The key index cycles over the key's five entries, so position 7 uses key[2]. (byte)
        // position keeps the low eight bits, so position 300 gives 44.
        byte Decrypted = (byte) (rawValue ^ (key[(int) (position % key.length)] ^ 0x27 ^ (byte) position));
        position++;
        FlagHolder.setFlag(FlagHolder.getFlag() ? 1 : 0);
        return Decrypted;
    }

    @Override
    public long skip(long n) throws IOException {
        FlagHolder.setFlag(FlagHolder.getFlag() ? 1 : 0);
        long skipped = source.skip(n);
        // Skipped bytes still advance the position, so later reads use the mask for their true
        // offset.
        position += skipped;
        return skipped;
    }

    @Override
    public int read(@NonNull byte[] b, int off, int len) throws IOException {
        int read = source.read(b, off, len);

        // Only the bytes actually read are unmasked, each with its own offset position + i.
        for (int i = 0; i < read; i++) {
            byte rawValue = b[off + i];
            FlagHolder.setFlag(FlagHolder.getFlag() ? 1 : 0);
            b[off + i] = (byte) (rawValue ^ (key[(int) ((position + i) % key.length)] ^ 0x27 ^ (byte) (position + i)));
        }
        // The position advances after the loop, so each index i above matched the byte's real
        // offset.
        position += read;
        FlagHolder.setFlag(FlagHolder.getFlag() ? 1 : 0);
        return read;
    }
}
