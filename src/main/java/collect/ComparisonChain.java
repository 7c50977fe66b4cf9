/*
 * Declares a chained comparison: a chain starts at ACTIVE, and each compare call returns either
 * ACTIVE again on a tie or a fixed ComparisonResult. getResult then reads the final sign. LESS and
 * GREATER are the only decided results ActiveComparisonChain produces, so one shared object serves
 * every decided chain.
 */
package collect;

import java.util.Comparator;

public abstract class ComparisonChain {
    /**
     * Shared and stateless; getResult on it is 0, meaning every comparison so far tied.
     */
    public static final ActiveComparisonChain ACTIVE = new ActiveComparisonChain();
    public static final ComparisonResult LESS = new ComparisonResult(-1);
    public static final ComparisonResult GREATER = new ComparisonResult(1);

    public abstract <T> ComparisonChain compare(T left, T right, Comparator<T> comparator);

    public abstract ComparisonChain compareBoolean(boolean z, boolean z2);

    public abstract ComparisonChain compareFalseFirst(boolean z, boolean z2);

    public abstract ComparisonChain compareInt(int i, int i2);

    public abstract ComparisonChain compareLong(long j, long j2);

    public abstract int getResult();

    /**
     * Decided chain: every compare method returns this unchanged without calling the comparator,
     * so value keeps the first non-zero sign.
     */
    public static final class ComparisonResult extends ComparisonChain {
        public final int value;

        public ComparisonResult(int i) {
            super();
            this.value = i;
        }

        @Override
        public final <T> ComparisonChain compare(T left, T right, Comparator<T> comparator) {
            return this;
        }

        @Override
        public final ComparisonChain compareBoolean(boolean left, boolean right) {
            return this;
        }

        @Override
        public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public final ComparisonChain compareInt(int left, int right) {
            return this;
        }

        @Override
        public final ComparisonChain compareLong(long left, long right) {
            return this;
        }

        @Override
        public final int getResult() {
            return this.value;
        }
    }
}
