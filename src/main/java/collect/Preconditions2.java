/*
 * Checks that the first i array entries are non-null, throwing NullPointerException that names the
 * first null index.
 */
package collect;

public final class Preconditions2 {
    public static void checkElementsNotNull(int i, Object[] objectArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objectArr[i2] == null) {
                throw new NullPointerException(app.compat.Template.concat(i2, "at index "));
            }
        }
    }
}
