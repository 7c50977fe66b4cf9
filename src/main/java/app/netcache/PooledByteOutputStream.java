/*
 * A byte output stream whose backing array is taken from a BufferPool and given back to it. Each
 * write first checks for room, and when there is none it swaps in a larger pooled array and
 * releases the old one.
 */
package app.netcache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteOutputStream extends ByteArrayOutputStream {
    public final BufferPool pool;

    public PooledByteOutputStream(BufferPool pool, int initialSize) {
        this.pool = pool;
        // At least 256 bytes are requested, so an initialSize of 0 or 10 still asks the pool for
        // 256.
        this.buf = pool.get(Math.max(initialSize, 256));
    }

    /**
     * Asks for double the needed size: with count 200 in a 256-byte array, writing 100 needs 300,
     * so a 600-byte array is requested, the 200 used bytes are copied and the old array is
     * released.
     */
    public void ensureCapacity(int minCapacity) {
        if (count + minCapacity <= buf.length) {
            return;
        }
        byte[] newBuf = pool.get((count + minCapacity) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.release(buf);
        buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        pool.release(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.release(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
