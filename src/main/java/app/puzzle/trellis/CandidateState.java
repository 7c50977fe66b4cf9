/*
 * Infers a Span for one side column by voting. For each non-null cell, rank modulo 3 picks which
 * of four histograms its value modulo 30 feeds. The first mode of each histogram becomes the
 * span's row, start, length and column. The side flag adds 2 to the rank on the right, so the same
 * rank feeds a different histogram per side. Once a span is built, filter nulls every cell that
 * disagrees with it.
 */
package app.puzzle.trellis;

import column.Sequential;

public final class CandidateState extends Sequential {

    public final boolean isLeft;

    public CandidateState(ScanRegion boundary, boolean isLeft) {
        super(boundary);
        this.isLeft = isLeft;
    }

    // Builds the span from the most frequent values of each kind; null when any is missing or out of range
    public Span solve() {
        final Histogram
                rowTracking = new Histogram(),
                startCol = new Histogram(),
                lengthCol = new Histogram(),
                countCol = new Histogram();
        // The cast needs the inherited array to be a Cell[]; it is the same array, so filter below
        // nulls entries in this column itself.
        final Cell[] cells = (Cell[]) this.cells;
        for (Cell c : cells) {
            if (c == null) {
                continue;
            }
            // Ranks are computed here because filter reads c.rank without computing it.
            c.computeRank();
            int m = c.value % 30, rank = c.rank;
            if (!isLeft) {
                rank += 2;
            }
            // Example: value 65 in lane 3 gives rank 7 and m 5; on the left, 7 % 3 is 1, so column
            // gets 1 and length gets 2; on the right, rank 9 feeds start with 16.
            switch (rank % 3) {
                case 0: {
                    startCol.increment(m * 3 + 1);
                    break;
                }
                case 1: {
                    countCol.increment(m / 3);
                    lengthCol.increment(m % 3);
                    break;
                }
                case 2: {
                    rowTracking.increment(m + 1);
                    break;
                }
            }
        }
        // modes()[0] is only the first of any tied keys, so a tie is settled by HashMap iteration
        // order.
        if (rowTracking.modes().length == 0 || startCol.modes().length == 0 || lengthCol.modes().length == 0
                || countCol.modes().length == 0 || rowTracking.modes()[0] < 1 ||
                (startCol.modes()[0] + lengthCol.modes()[0]) < 3 ||
                (startCol.modes()[0] + lengthCol.modes()[0]) > 90) {
            return null;
        }
        Span span = new Span(rowTracking.modes()[0], startCol.modes()[0],
                lengthCol.modes()[0], countCol.modes()[0]);
        filter(cells, span);
        return span;
    }


    public void filter(final Cell[] cells, final Span span) {
        for (int i = 0; i < cells.length; i++) {
            Cell c = cells[i];
            if (c == null) {
                continue;
            }
            int m = c.value % 30, rank = c.rank;
            // This test uses the unshifted rank, before the right-side +2.
            if (rank > span.end) {
                cells[i] = null;
                continue;
            }
            if (!isLeft) {
                rank += 2;
            }
            switch (rank % 3) {
                case 0: {
                    if (m * 3 + 1 != span.start) {
                        cells[i] = null;
                    }
                    break;
                }
                case 1: {
                    if (m / 3 != span.column || m % 3 != span.length) {
                        cells[i] = null;
                    }
                    break;
                }
                case 2: {
                    m++;
                    if (m != span.row) {
                        cells[i] = null;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }
}
