/*
 * Record holding a byte array, stored as whatever ArrayUtil.copy returns for the argument.
 */
package codec.arrays;

import records.TaskRecordBase;

import util.ArrayUtil;

public final class ByteArrayWrapper extends TaskRecordBase {
    public final byte[] data;

    public ByteArrayWrapper(byte[] values) {
        super();
        this.data = ArrayUtil.copy(values);
    }
}
