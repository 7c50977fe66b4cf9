/*
 * Flat packet metadata: range, index, size, flags and compression state.
 */
package app.data;

import app.compression.CompressionMode;

public final class PacketMeta implements Cloneable {
    public CompressionMode state;
    public boolean keyFrame;
    public boolean valid;
    public long start;
    public long end;
    public int index;
    public String name;
    public int size;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields one by one, so the copy shares the same name string and state
        // constant.
        return super.clone();
    }
}
