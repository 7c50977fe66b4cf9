/*
 * Function1 that inserts the stored collection into the List argument at the stored index and
 * returns addAll's Boolean result; an index below 0 or above the list size makes addAll throw.
 */
package app.snapshot;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InsertAllAction implements Function1 {

    public final int index;
    public final Collection items;

    public InsertAllAction(int index, Collection items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        Collection collection = this.items;
        return ((List) obj).addAll(this.index, collection);
    }
}
