/*
 * A ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and handed back
 * when it grows or closes. Every write first makes room through ensureCapacity, so growth goes
 * through the pool rather than through the superclass.
 */
package app.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Requests at least 256 bytes; for example, a size of 100 asks the pool for 256.
        buf = pool.getBuf(Math.max(size, 256));
    }

    /**
     * Grows to twice the needed size. For example, with count 200 and a 256-byte buffer, writing
     * 100 bytes needs 300, so 600 is requested, 200 bytes are copied and the old array goes back
     * to the pool.
     */
    public void ensureCapacity(int minCapacity) {
        if (count + minCapacity <= buf.length) return;
        byte[] newBuf = pool.getBuf((count + minCapacity) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.returnBuf(buf);
        buf = newBuf;
    }

    @Override
    public synchronized void write(int oneByte) {
        // Capacity is ensured before super.write so the superclass finds enough room and does not
        // allocate its own larger array.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public void close() throws IOException {
        // Returns the array to the pool and drops the reference so this stream no longer holds it.
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }
}
