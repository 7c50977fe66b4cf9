/*
 * Immutable list over the first size slots of a backing array. Slots past size are ignored, and
 * internalArray exposes the array itself, with bounds 0 to size.
 */
package collect;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final RegularImmutableList EMPTY = new RegularImmutableList<>(new Object[0], 0);
    public final transient Object[] array;
    public final transient int size;

    public RegularImmutableList(Object[] objArr, int i) {
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        Object[] objArr2 = this.array;
        int i2 = this.size;
        // Copies size elements into the destination starting at index i and returns the next free
        // index: with i 2 and size 3, slots 2 to 4 are filled and 5 is returned.
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    @Override
    public final E get(int i) {
        // Rejects indexes outside 0 to size-1 even when the backing array is longer.
        Preconditions.checkElementIndex(i, this.size);
        Object element = this.array[i];
        Objects.requireNonNull(element);
        return (E) element;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
