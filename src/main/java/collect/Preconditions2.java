package collect;

public final class Preconditions2 {
    /**
     * Only the first i slots are checked, and the message names the first null index.
     */
    public static void checkElementsNotNull(int i, Object[] objectArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objectArr[i2] == null) {
                throw new NullPointerException(com.google.android.gms.ads.internal.client.a_2.c(i2, "at index "));
            }
        }
    }
}
