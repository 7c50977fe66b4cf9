package vm.operand;

/** Shares as whole percentages. */
public final class PercentMath {
    private PercentMath() {
    }

    /** part of whole, scaled to scale (100 for a percentage) and rounded down; 0 when whole is 0 or less. */
    public static int percent(long part, long whole, float scale) {
        if (whole <= 0L) {
            return 0;
        }
        return (int) (part * scale / whole);
    }
}
