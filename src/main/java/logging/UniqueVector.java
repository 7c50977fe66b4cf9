/*
 * Vector whose add(Object) rejects an element already found by indexOf and returns false.
 */
package logging;

import java.util.Vector;

public final class UniqueVector extends Vector {
    @Override
    public final boolean add(Object element) {
        if(this.indexOf(element) >= 0) {
            return false;
        }

        return super.add(element);
    }
}
