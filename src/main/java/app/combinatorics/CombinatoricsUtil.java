/*
 * Integer counting helpers with no state. binomial computes C(n, k) in int arithmetic.
 * countPartitions adds up counts of ordered splits built from binomial, then lowers them by terms
 * that depend on min and allowZero.
 */
package app.combinatorics;

import app.counting.Countable;

public class CombinatoricsUtil implements Countable {
    /**
     * Swaps so that top is the smaller of k and n-k, then multiplies n down to k+1 while dividing
     * by 1..top. Each division is exact because a product of j consecutive integers is divisible
     * by j!. Example binomial(5, 2): k=3, top=2; result goes 5/1=5, then 20/2=10. The result is
     * exact only while each product fits in an int.
     */
    public static int binomial(int n, int k) {
        int top = n - k;
        if (top > k) {
            k = top;
            top = n - k;
        }
        int result = 1;
        int step = 1;
        for (; n > k; --n) {
            result *= n;
            if (step <= top) {
                result /= step;
                ++step;
            }
        }
        while (step <= top) {
            result /= step;
            ++step;
        }
        return result;
    }

    public static int countPartitions(int[] lengths, int min, boolean allowZero) {
        int sum = 0;
        int bitMask = 0;
        for (int x : lengths) {
            sum += x;
        }
        int total = 0;
        for (int i = 0; i < lengths.length - 1; i++) {
            // Bit i is set before the inner loop and cleared after each pass. So bitMask is 0 only
            // from the second pass on, and only if every earlier position's inner loop ran at
            // least once.
            bitMask |= 1 << i;
            int count = 1;
            for (; count < lengths[i]; ++count) {
                int remaining = sum - count;
                int groups = lengths.length - i;
                // C(remaining-1, groups-2) counts the ways to write remaining as an ordered sum of
                // groups-1 positive parts.
                int base = binomial(remaining - 1, groups - 2);
                if (allowZero && bitMask == 0 && (remaining - (groups - 1) >= (groups - 1))) {
                    // Removes the splits whose parts are all at least 2; such splits exist only
                    // when remaining >= 2*(groups-1).
                    base -= binomial(remaining - groups, groups - 2);
                }
                if (groups - 1 > 1) {
                    int subtract = 0;
                    int remainder = remaining - (groups - 2);
                    // Each term fixes one part at a value remainder above min, starting from its
                    // largest value remaining-(groups-2), and counts the other groups-2 positive
                    // parts summing to the rest. The total is then counted once for each of the
                    // groups-1 parts.
                    while (remainder > min) {
                        subtract += binomial(remaining - remainder - 1, groups - 3);
                        --remainder;
                    }
                    base -= (lengths.length - i - 1) * subtract;
                } else if (remaining > min) {
                    --base;
                }
                total += base;
                bitMask &= ~(1 << i);
            }
            // count ends at lengths[i], or at 1 when lengths[i] is 1 or less, and sum shrinks by
            // that amount for the next position.
            sum -= count;
        }
        return total;
    }
}
