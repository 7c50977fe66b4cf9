/*
 * Record holding a short array, stored as whatever ArrayUtil.copy returns for the argument.
 */
package codec.arrays;

import records.TaskRecordBase;

import util.ArrayUtil;

public final class ShortArrayWrapper extends TaskRecordBase {
    public final short[] data;

    public ShortArrayWrapper(short[] values) {
        super();
        this.data = ArrayUtil.copy(values);
    }
}
