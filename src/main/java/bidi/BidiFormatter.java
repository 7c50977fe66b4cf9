/*
 * Wraps a piece of text with Unicode directional marks and embeddings so that it displays
 * correctly inside a paragraph of a fixed direction, which is chosen per instance. unicodeWrap
 * takes the text's overall direction from the first-strong heuristic in TextDirectionHeuristics.
 * It then asks getEntryDirection and getExitDirection, which scan forward and backward while
 * counting explicit embedding levels, whether a mark is needed at either end. The two shared
 * instances hold only a final flag. Each scan builds its own DirectionalityEstimator, whose cursor
 * is mutable.
 */
package bidi;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class BidiFormatter {
    // Left-to-right and right-to-left marks.
    public static final String LRM_STRING = Character.toString((char) 0x200E /*LRM*/);
    public static final String RLM_STRING = Character.toString((char) 0x200F /*RLM*/);

    /**
     * Selects the context: true makes unicodeWrap test against RTL and emit RLM; false makes it
     * test against LTR and emit LRM.
     */
    public final boolean isRtlContext;

    /**
     * getDefaultInstance returns one of these two shared instances and never creates a new one.
     */
    public static final BidiFormatter LTR_INSTANCE = new BidiFormatter(false);
    public static final BidiFormatter RTL_INSTANCE = new BidiFormatter(true);

    /**
     * Cursor over a CharSequence: pos is the next index to read going forward, or one past the
     * char to read going back. lastChar is the last UTF-16 unit read. getEntryDirection advances
     * it inline and previousDirectionality moves it back; both step over a surrogate pair as one
     * code point.
     */
    public static final class DirectionalityEstimator {
        public static final byte[] DIR_TYPE_CACHE;
        private static final int DIR_TYPE_CACHE_SIZE = 0x700;
        static {
            // Precomputes once, at class load, the directionality of every char below
            // DIR_TYPE_CACHE_SIZE, so those chars skip Character.getDirectionality during scans.
            DIR_TYPE_CACHE = new byte[DIR_TYPE_CACHE_SIZE];
            for (int i=0; i<DIR_TYPE_CACHE_SIZE; ++i) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }
        public final CharSequence text;
        public final int length;
        /**
         * Starts at 0 from the constructor; getExitDirection sets it to length before scanning
         * backward.
         */
        public int pos;
        public char lastChar;

        public DirectionalityEstimator(CharSequence text) {
            this.text = text;
            this.length = text.length();
        }

        // Steps back over one code point and returns its directionality.
        public final byte previousDirectionality() {
            final CharSequence s = text;
            // Requires pos > 0; both callers check that in their loop condition before each call.
            lastChar = s.charAt(pos - 1);
            if (Character.isLowSurrogate(lastChar)) {
                // codePointBefore joins a low surrogate with the high surrogate before it, and
                // charCount returns 2 for the joined code point, so pos moves past both; an
                // unpaired low surrogate comes back alone and moves pos by 1.
                int codePoint = Character.codePointBefore(s, pos);
                pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            --pos;
            return lastChar < DIR_TYPE_CACHE_SIZE ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
        }
    }

    public BidiFormatter(boolean isRtlContext) {
        this.isRtlContext = isRtlContext;
    }

    /**
     * The scan methods return one of these three values; unicodeWrap compares only against DIR_LTR
     * and DIR_RTL.
     */
    static final int DIR_LTR = -1;
    static final int DIR_UNKNOWN = 0;
    static final int DIR_RTL = 1;

    /**
     * Returns the direction of the first strong char at embedding level 0. If content inside an
     * embedding comes first, it returns the direction of the embedding that encloses it. Example:
     * RLE, "abc": RLE raises the level to 1 with direction RTL; 'a' at level 1 sets
     * lastNonEmptyEmbeddingLevel to 1 and stops the loop, so the result is DIR_RTL.
     */
    public static int getEntryDirection(CharSequence str) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        estimator.pos = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        int embeddingDirection = DIR_UNKNOWN;
        int embeddingLevel = 0;
        // Stops at the end of the text, or as soon as any content is found inside an embedding.
        while (estimator.pos < estimator.length && lastNonEmptyEmbeddingLevel == 0) {
            final CharSequence text = estimator.text;
            byte dir;
            estimator.lastChar = text.charAt(estimator.pos);
            if (Character.isHighSurrogate(estimator.lastChar)) {
                int codePoint = Character.codePointAt(text, estimator.pos);
                estimator.pos += Character.charCount(codePoint);
                dir = Character.getDirectionality(codePoint);
            } else {
                estimator.pos++;
                char c = estimator.lastChar;
                dir = c < DirectionalityEstimator.DIR_TYPE_CACHE_SIZE
                        ? DirectionalityEstimator.DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
            }
            switch (dir) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    // A strong char outside every embedding decides the result at once.
                    if (embeddingLevel == 0) {
                        return DIR_LTR;
                    }
                    lastNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return DIR_RTL;
                    }
                    lastNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                // Boundary-neutral chars are skipped without ending the scan.
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    ++embeddingLevel;
                    embeddingDirection = DIR_LTR;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    ++embeddingLevel;
                    embeddingDirection = DIR_RTL;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    --embeddingLevel;
                    // After a PDF, the opener of the enclosing level is no longer known, which is
                    // why the walk back below may be needed.
                    embeddingDirection = DIR_UNKNOWN;
                    break;
                default:
                    // Weak and neutral chars at level 0 leave lastNonEmptyEmbeddingLevel at 0 and
                    // the scan goes on; inside an embedding, they count as content and end it.
                    lastNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        // Empty text, or text with no strong char and no embedded content, gives DIR_UNKNOWN.
        if (lastNonEmptyEmbeddingLevel == 0) {
            return DIR_UNKNOWN;
        }
        // Still set means no PDF came after the last opener, so that opener encloses the content
        // found.
        if (embeddingDirection != DIR_UNKNOWN) {
            return embeddingDirection;
        }
        // Walk back to the embedding that opened the first non-empty level.
        while (estimator.pos > 0) {
            switch (estimator.previousDirectionality()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    // Going back, a PDF adds a level and an opener removes one, so the opener met
                    // while the level equals the content's level is the one that encloses it.
                    // Example: LRE, RLE, PDF, "x" stops with level 1. Walking back, PDF raises it
                    // to 2, RLE lowers it to 1, and LRE matches, giving DIR_LTR.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_LTR;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_RTL;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    ++embeddingLevel;
                    break;
                default:
                    break;
            }
        }
        return DIR_UNKNOWN;
    }

    /**
     * Mirrors getEntryDirection from the end of the text. It returns the direction of the last
     * strong char at level 0, or that of the opener enclosing the last content. Example: "abc",
     * RLE, "x", PDF: PDF raises the level to 1, 'x' records level 1, and RLE matches, giving
     * DIR_RTL.
     */
    public static int getExitDirection(CharSequence str) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        estimator.pos = estimator.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        // Empty text skips the loop and gives DIR_UNKNOWN.
        while (estimator.pos > 0) {
            switch (estimator.previousDirectionality()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return DIR_LTR;
                    }
                    // Only the first content met from the end is recorded, that is, the last
                    // content in the text.
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return DIR_RTL;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    // With nothing recorded and level 0, an unclosed opener near the end matches
                    // (0 == 0) and gives its own direction.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_LTR;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_RTL;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    ++embeddingLevel;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return DIR_UNKNOWN;
    }

    public static BidiFormatter getDefaultInstance() {
        // Reads the default locale on every call, so a locale change is picked up on the next
        // call.
        boolean isRtlLocale = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL);
        return isRtlLocale ? RTL_INSTANCE : LTR_INSTANCE;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        // First-strong with an LTR default: text with no strong char counts as left-to-right.
        TextDirectionHeuristics.TextDirectionHeuristicBase heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        // Null input gives null without touching the heuristics.
        if (str == null) return null;
        boolean isRtl = heuristic.isRtl(str, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // LTR and RTL have no algorithm, so isRtl returns their fixed default, and this value
        // always equals isRtl.
        boolean markBeforeRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .isRtl(str, str.length());
        if (!isRtlContext) {
            // In an LTR context, an LRM is prepended when the text is RTL overall or starts in
            // RTL.
            if (markBeforeRtl || getEntryDirection(str) == DIR_RTL) {
                result.append(LRM_STRING);
            }
        } else /* isRtlContext */ {
            if (!markBeforeRtl || getEntryDirection(str) == DIR_LTR) {
                result.append(RLM_STRING);
            }
        }
        // The text is embedded only when its overall direction differs from the context. Example:
        // RTL text in an LTR context becomes LRM, RLE, text, PDF, LRM, while "abc" in an LTR
        // context is returned unchanged.
        if (isRtl != isRtlContext) {
            // RLE or LRE, closed by PDF
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        // Evaluates the same way as markBeforeRtl, so it also equals isRtl.
        boolean markAfterRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .isRtl(str, str.length());
        if (!isRtlContext) {
            // In an LTR context, an LRM is appended when the text is RTL overall or ends in RTL,
            // so the text that follows is not drawn into its run.
            if (markAfterRtl || getExitDirection(str) == DIR_RTL) {
                result.append(LRM_STRING);
            }
        } else /* isRtlContext */ {
            if (!markAfterRtl || getExitDirection(str) == DIR_LTR) {
                result.append(RLM_STRING);
            }
        }
        // A new builder on every call; the input is not modified.
        return result;
    }
}
