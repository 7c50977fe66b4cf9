/*
 * Kotlin predicate that returns Boolean true when its argument is in the given collection, as
 * judged by that collection's contains.
 */
package app.filter;

import kotlin.jvm.functions.Function1;

import java.util.Collection;

public final class ContainsFilter implements Function1 {
    public final Collection allowedValues;

    public ContainsFilter(Collection collection) {
        this.allowedValues = collection;
    }

    @Override // functions.Predicate
    public final Object invoke(Object obj) {
        return Boolean.valueOf(this.allowedValues.contains(obj));
    }
}
