/*
 * Holds a solved Span and size plus 2 column slots, size being the span's row value. prune
 * recomputes ranks and applies CandidateState.filter. It then walks the cells between the column's
 * top and bottom corners, keeping ranks that rise one step at a time and allowing a larger jump
 * only where enough preceding cells are empty. toString prints the slots as a rank and value
 * table.
 */
package app.puzzle.trellis;

import java.util.Formatter;

import column.Sequential;
import detect.ResultPoint;

public final class Trellis {
    public final Span span;
    public final int size;
    public final Sequential[] columns;
    public ScanRegion computingRegion;

    public Trellis(Span span, ScanRegion scanRegion) {
        this.span = span;
        size = span.row;
        columns = new Sequential[size + 2];
        this.computingRegion = scanRegion;
    }

    // Drops cells whose rank does not fit the run of ranks before them
    public void prune(Sequential column) {
        if (column == null) {
            return;
        }
        CandidateState cw = (CandidateState) column;
        Cell[] cells = (Cell[]) cw.cells;
        for (Cell c : cells) {
            if (c != null) {
                c.computeRank();
            }
        }
        cw.filter(cells, span);
        // The column's own side corners bound the walk; indexOf maps their y values to cell
        // indices, and the loop stops before maxI.
        ScanRegion reg = (ScanRegion) cw.region;
        final boolean isLeft = cw.isLeft;
        final ResultPoint p1 = isLeft ? reg.topLeft : reg.topRight,
                p2 = isLeft ? reg.bottomLeft : reg.bottomRight;
        final int minI = cw.indexOf((int) p1.y), maxI = cw.indexOf((int) p2.y);
        final int maxSkip = span.end;
        // m records the longest run of equal ranks seen before a one-step rise; it starts at 1 and
        // scales larger gaps below.
        int lastRank = -1, m = 1, nInRun = 0;
        for (int i = minI; i < maxI; i++) {
            Cell c = cells[i];
            if (c != null) {
                int numSkip = c.rank - lastRank;
                if (numSkip == 0) {
                    nInRun++;
                } else if (numSkip == 1) {
                    m = Math.max(m, nInRun);
                    lastRank = c.rank;
                    nInRun = 1;
                } else if (numSkip < 0 || c.rank >= maxSkip || numSkip > i) {
                    cells[i] = null;
                } else {
                    // Example: lastRank 4, rank 7 at index 20, m 4: the gap 3 becomes 6, and the
                    // cell stays only if cells 14 to 19 are all null.
                    if (m > 2) {
                        numSkip *= m - 2;
                    }
                    boolean prune = numSkip >= i;
                    for (int j = 1; j <= numSkip && !prune; j++) {
                        prune = cells[i - j] != null;
                    }
                    if (prune) {
                        cells[i] = null;
                    } else {
                        lastRank = c.rank;
                        nInRun = 1;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        final Sequential[] cols = columns;
        // Row count comes from the first slot, or the last when the first is null, so one of the
        // two must be set.
        final Sequential col1 = cols[0] == null ? cols[size + 1] : cols[0];
        try (Formatter f = new Formatter()) {
            for (int i = 0; i < ((Cell[]) col1.cells).length; i++) {
                f.format("CW %3d:", i);
                for (int j = 0; j < size + 2; j++) {
                    if (cols[j] == null) {
                        f.format("    |   ");
                        continue;
                    }
                    Cell c = ((Cell[]) cols[j].cells)[i];
                    if (c != null) {
                        f.format(" %3d|%3d", c.rank, c.value);
                    } else {
                        f.format("    |   ");
                    }
                }
                f.format("%n");
            }
            return f.toString();
        }
    }
}
