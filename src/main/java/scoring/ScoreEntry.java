package scoring;

/**
 * An entry ranked by its score; app.ui.support.AscendingComparator orders entries by it, highest
 * first.
 */
public final class ScoreEntry {
    public double score;
}
