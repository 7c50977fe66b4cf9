package ranking;

/**
 * An entry with its score, as the ranking comparator io.bidmachine.media3.exoplayer.trackselection.k_2
 * (any kind but 0 and 1) orders them: highest score first.
 */
public class ScoredEntry {
    public double score;
}
