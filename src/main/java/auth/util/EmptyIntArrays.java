/*
 * Holds one shared, zero-length int array constant.
 */
package auth.util;

public final class EmptyIntArrays {
    public static final int[] EMPTY = new int[0];
}
