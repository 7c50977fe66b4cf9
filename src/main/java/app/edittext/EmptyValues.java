/*
 * Holds one shared zero-length int array for callers that need an empty value.
 */
package app.edittext;

public final class EmptyValues {
    public static final int[] values = {};
}
