/*
 * Undecided state of a comparison chain: each compare method reduces one comparison to a sign and
 * hands it to forSign. On a tie the chain stays here; otherwise it switches to the shared LESS or
 * GREATER result, which ignores every later comparison, so the first non-tie decides.
 */
package collect;

import java.util.Comparator;

public final class ActiveComparisonChain extends ComparisonChain {
    /**
     * Only the sign of i matters, so a comparator returning -7 yields LESS exactly as -1 would.
     */
    public static ComparisonChain forSign(int i) {
        if (i < 0) {
            return ComparisonChain.LESS;
        }
        if (i > 0) {
            return ComparisonChain.GREATER;
        }
        return ComparisonChain.ACTIVE;
    }

    @Override
    public final <T> ComparisonChain compare(T left, T right, Comparator<T> comparator) {
        return forSign(comparator.compare(left, right));
    }

    @Override
    public final ComparisonChain compareBoolean(boolean left, boolean right) {
        // Unequal values order false before true: (true, false) gives 1 and so GREATER, while
        // (false, true) gives LESS.
        boolean bool;
        if (left == right) {
            bool = true;
        } else {
            bool = false;
        }
        int i;
        if (left) {
            i = 1;
        } else {
            i = -1;
        }
        int i2;
        if (bool) {
            i2 = 0;
        } else {
            i2 = i;
        }
        return forSign(i2);
    }

    @Override
    public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
        // When the values differ, a true right side gives GREATER and a true left side gives LESS;
        // for example (false, true) returns GREATER.
        int i;
        if (right == left) {
            i = 0;
        } else if (right) {
            i = 1;
        } else {
            i = -1;
        }
        return forSign(i);
    }

    @Override
    public final ComparisonChain compareInt(int i, int i2) {
        int i3;
        if (i < i2) {
            i3 = -1;
        } else {
            i3 = 0;
        }
        if (i > i2) {
            i3 = 1;
        }
        return forSign(i3);
    }

    @Override
    public final ComparisonChain compareLong(long left, long right) {
        int i;
        if (left < right) {
            i = -1;
        } else {
            i = 0;
        }
        if (left > right) {
            i = 1;
        }
        return forSign(i);
    }

    @Override
    public final int getResult() {
        return 0;
    }
}
