/*
 * Creates a String array of the requested length, for use as a generator in toArray-style calls.
 */
package app.ui.callbacks2;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {

    @Override
    public final Object apply(int size) {
        return new String[size];
    }
}
