/*
 * Checks that an array holds exactly two non-null BigIntegers, otherwise throwing
 * IllegalArgumentException naming the pair; a null array throws NullPointerException at
 * pair.length.
 */
package app.math;

import java.math.BigInteger;

public final class BigIntegerPairChecker {
    public static void requireValidPair(final BigInteger[] pair, final String pairName) {
        if (pair.length != 2 || pair[0] == null || pair[1] == null) {
            throw new IllegalArgumentException(
                    android.support.v4.media.a_2.d("'", pairName, "' must consist of exactly 2 (non-null) values")
            );
        }
    }
}
