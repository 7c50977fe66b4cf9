/*
 * Presents an atomic reference array as a fixed-size list. Reads go straight to the array, so
 * later writes to the array show up in the list. Set and add keep AbstractList's unsupported
 * defaults.
 */
package collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ReferenceArrayList<T> extends AbstractList<T> implements Serializable {

    public final AtomicReferenceArray<T> array;

    public ReferenceArrayList(AtomicReferenceArray<T> array) {
        this.array = array;
    }

    @Override
    public final T get(int i) {
        return array.get(i);
    }

    @Override
    public final int size() {
        return array.length();
    }

}
