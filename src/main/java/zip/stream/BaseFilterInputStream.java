/*
 * Base for streams layered over a DecryptInputStream: by default every read is forwarded to the
 * source, single-byte reads go through a one-byte array, and close closes the source.
 */
package zip.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class BaseFilterInputStream extends InputStream {

    public final DecryptInputStream source;
    public final byte[] singleByte = new byte[1];

    public BaseFilterInputStream(DecryptInputStream source) {
        this.source = source;
    }

    /**
     * Does nothing here; subclasses that read ahead override it to return unconsumed bytes.
     */
    public void pushBackUnused(PushbackInputStream in) throws IOException {

    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        return (read(singleByte) == -1) ? -1 : singleByte[0] & 0xff;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return source.read(b, off, len);
    }
}
