/*
 * Decides whether text runs right to left. Each heuristic pairs an optional algorithm with a fixed
 * fallback. isRtl checks its arguments, asks the algorithm for one of three states, and falls back
 * when there is no algorithm or the state is unknown. LTR and RTL have no algorithm and always
 * return their fallback; the FIRSTSTRONG pair use the first strong character.
 */
package bidi;

public final class TextDirectionHeuristics {

    // Returns STATE_TRUE, STATE_FALSE or STATE_UNKNOWN for the first count chars.
    public interface TextDirectionAlgorithm {

        int checkRtl(CharSequence cs, int count);

    }

    /**
     * Values returned by checkRtl; any value other than TRUE or FALSE is treated as unknown by
     * isRtl.
     */
    private static final int STATE_TRUE = 0;
    private static final int STATE_FALSE = 1;
    private static final int STATE_UNKNOWN = 2;

    public abstract static class TextDirectionHeuristicBase {

        public final TextDirectionAlgorithm algorithm;

        public TextDirectionHeuristicBase(TextDirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public final boolean isRtl(CharSequence cs, int count) {
            // count must lie in 0..cs.length(); for example, count 5 on a 3-char string throws
            // IllegalArgumentException before any scan.
            if (cs == null || count < 0 || cs.length() - count < 0) {
                throw new IllegalArgumentException();
            }
            if (algorithm == null) {
                return defaultIsRtl();
            }
            switch (algorithm.checkRtl(cs, count)) {
                case STATE_TRUE:
                    return true;
                case STATE_FALSE:
                    return false;
                default:
                    return defaultIsRtl();
            }
        }

        public abstract boolean defaultIsRtl();
    }

    public static final class TextDirectionHeuristicInternal extends TextDirectionHeuristicBase {

        /**
         * Returned whenever the algorithm is null or reports STATE_UNKNOWN.
         */
        public final boolean defaultIsRtl;

        public TextDirectionHeuristicInternal(final FirstStrong algorithm,
                final boolean defaultIsRtl) {
            super(algorithm);
            this.defaultIsRtl = defaultIsRtl;
        }

        @Override
        public final boolean defaultIsRtl() {
            return defaultIsRtl;
        }
    }

    public static final class FirstStrong implements TextDirectionAlgorithm {

        public static final FirstStrong INSTANCE = new FirstStrong();

        @Override
        public final int checkRtl(CharSequence cs, int count) {
            int result = STATE_UNKNOWN;
            // Stops at the first char that is strong or an embedding or override, so only the
            // prefix up to that char is read.
            for (int i = 0; i < count && result == STATE_UNKNOWN; ++i) {
                switch (Character.getDirectionality(cs.charAt(i))) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        result = STATE_FALSE;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = STATE_TRUE;
                        break;
                    default:
                        // Weak and neutral chars keep the state unknown, so scanning continues;
                        // count 0 or no strong char returns STATE_UNKNOWN.
                        result = STATE_UNKNOWN;
                        break;
                }
            }
            return result;
        }
    }

    /**
     * No algorithm: isRtl always returns false after argument checks.
     */
    public static final TextDirectionHeuristicInternal LTR = new TextDirectionHeuristicInternal(null,
            false);

    public static final TextDirectionHeuristicInternal RTL = new TextDirectionHeuristicInternal(null,
            true);

    public static final TextDirectionHeuristicInternal FIRSTSTRONG_LTR =
            new TextDirectionHeuristicInternal(FirstStrong.INSTANCE, false);

    public static final TextDirectionHeuristicInternal FIRSTSTRONG_RTL =
            new TextDirectionHeuristicInternal(FirstStrong.INSTANCE, true);

}
