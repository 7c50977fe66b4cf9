/*
 * Provides one shared zero-length int array, created when the class loads.
 */
package app.theme;

public final class EmptyArrays
{
    public static final int[] empty;
    
    static {
        empty = new int[0];
    }
}
