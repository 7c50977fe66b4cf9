/*
 * Holds a fixed table of thirty AdSpec entries, each with an id, a size, a minimum size and a
 * Tiers value, and gives each entry a score when it is built. The score sums, over the Tiers
 * ranges, the range count plus the Tiers weight, times the range kind. A Tiers holds either one
 * range with a given weight, or two ranges with the weight 62.
 */
package app.adsize;

public final class AdSpec {
    /**
     * Ids run from 1 to 30 in array order, so the entry with id n sits at index n - 1; only id 24
     * uses the two-range Tiers.
     */
    public static final AdSpec[] SPECS = {
        new AdSpec(1, 10, 10, 8, 8, new Tiers(5, new Range2(1, 3))),
        new AdSpec(2, 12, 12, 10, 10, new Tiers(7, new Range2(1, 5))),
        new AdSpec(3, 14, 14, 12, 12, new Tiers(10, new Range2(1, 8))),
        new AdSpec(4, 16, 16, 14, 14, new Tiers(12, new Range2(1, 12))),
        new AdSpec(5, 18, 18, 16, 16, new Tiers(14, new Range2(1, 18))),
        new AdSpec(6, 20, 20, 18, 18, new Tiers(18, new Range2(1, 22))),
        new AdSpec(7, 22, 22, 20, 20, new Tiers(20, new Range2(1, 30))),
        new AdSpec(8, 24, 24, 22, 22, new Tiers(24, new Range2(1, 36))),
        new AdSpec(9, 26, 26, 24, 24, new Tiers(28, new Range2(1, 44))),
        new AdSpec(10, 32, 32, 14, 14, new Tiers(36, new Range2(1, 62))),
        new AdSpec(11, 36, 36, 16, 16, new Tiers(42, new Range2(1, 86))),
        new AdSpec(12, 40, 40, 18, 18, new Tiers(48, new Range2(1, 114))),
        new AdSpec(13, 44, 44, 20, 20, new Tiers(56, new Range2(1, 144))),
        new AdSpec(14, 48, 48, 22, 22, new Tiers(68, new Range2(1, 174))),
        new AdSpec(15, 52, 52, 24, 24, new Tiers(42, new Range2(2, 102))),
        new AdSpec(16, 64, 64, 14, 14, new Tiers(56, new Range2(2, 140))),
        new AdSpec(17, 72, 72, 16, 16, new Tiers(36, new Range2(4, 92))),
        new AdSpec(18, 80, 80, 18, 18, new Tiers(48, new Range2(4, 114))),
        new AdSpec(19, 88, 88, 20, 20, new Tiers(56, new Range2(4, 144))),
        new AdSpec(20, 96, 96, 22, 22, new Tiers(68, new Range2(4, 174))),
        new AdSpec(21, 104, 104, 24, 24, new Tiers(56, new Range2(6, 136))),
        new AdSpec(22, 120, 120, 18, 18, new Tiers(68, new Range2(6, 175))),
        new AdSpec(23, 132, 132, 20, 20, new Tiers(62, new Range2(8, 163))),
        new AdSpec(24, 144, 144, 22, 22, new Tiers(new Range2(8, 156), new Range2(2, 155))),

        new AdSpec(25, 8, 18, 6, 16, new Tiers(7, new Range2(1, 5))),
        new AdSpec(26, 8, 32, 6, 14, new Tiers(11, new Range2(1, 10))),
        new AdSpec(27, 12, 26, 10, 24, new Tiers(14, new Range2(1, 16))),
        new AdSpec(28, 12, 36, 10, 16, new Tiers(18, new Range2(1, 22))),
        new AdSpec(29, 16, 36, 14, 16, new Tiers(24, new Range2(1, 32))),
        new AdSpec(30, 16, 48, 14, 22, new Tiers(28, new Range2(1, 49))),
    };

    public final int id;
    public final int width;
    public final int height;
    public final int minWidth;
    public final int minHeight;
    public final Tiers tiers;
    /**
     * Fixed at construction from tiers; for id 1, Tiers(5, Range2(1, 3)) gives (3 + 5) * 1 = 8.
     */
    public final int score;

    public AdSpec(int id, int width, int height, int minWidth, int minHeight, Tiers tiers) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.tiers = tiers;
        // For id 24 the weight is 62, so the score is (156 + 62) * 8 + (155 + 62) * 2 = 1744 + 434
        // = 2178.
        int weight = tiers.weight;
        int sum = 0;
        // Each range adds (count + shared weight) once per unit of its kind
        for (Range2 range : tiers.ranges) {
            int weightFactor = range.kind;
            sum += (range.count + weight) * weightFactor;
        }
        this.score = sum;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.id);
    }

    public static final class Range2 {
        public final int count;

        public final int kind;

        /**
         * Arguments come kind first, then count, the reverse of the field order; Range2(2, 102)
         * has kind 2 and count 102.
         */
        public Range2(int kind, int count) {
            this.kind = kind;
            this.count = count;
        }
    }

    public static final class Tiers {
        public final int weight;
        public final Range2[] ranges;

        /**
         * One range with the given weight; for id 15, (102 + 42) * 2 gives a score of 288.
         */
        public Tiers(int i, Range2 range) {
            this.weight = i;
            this.ranges = new Range2[]{range};
        }

        /**
         * Two ranges share a weight fixed at 62 rather than a passed value.
         */
        public Tiers(Range2 range0, Range2 range1) {
            this.weight = 62;
            this.ranges = new Range2[]{range0, range1};
        }
    }
}
