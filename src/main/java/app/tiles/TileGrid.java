/*
 * Holds a tile position (layer, row, column) with its tile data: two three-level short arrays, a
 * two-level index and a flat data array. equals and hashCode both cover the same seven fields and
 * compare arrays by content, so grids with equal contents in separate arrays are equal and hash
 * alike. primaryTiles and overlayTiles must be non-null for both methods, since their length is
 * read and they are iterated directly.
 */
package app.tiles;

import java.util.Arrays;

public final class TileGrid {
    public int layer;
    public int row;
    public int column;
    public short[][][] primaryTiles;
    public short[][][] overlayTiles;
    public short[][] index;
    public short[] data;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean primaryEqual;
        boolean overlayEqual;
        // A null obj already fails instanceof, so the null check adds no separate case.
        if (obj == null || !(obj instanceof TileGrid)) {
            return false;
        }
        TileGrid tileGrid = (TileGrid) obj;
        if (this.layer == tileGrid.layer && this.row == tileGrid.row && this.column == tileGrid.column) {
            short[][][] ownPrimary = this.primaryTiles;
            short[][][] otherPrimary = tileGrid.primaryTiles;
            // Lengths are compared first because the loop indexes both arrays by this grid's
            // length.
            if (ownPrimary.length != otherPrimary.length) {
                primaryEqual = false;
            } else {
                boolean allEqual = true;
                // Every slice is compared with no early exit; running backward does not change the
                // result.
                for (int i = ownPrimary.length - 1; i >= 0; i--) {
                    allEqual &= Arrays.deepEquals(ownPrimary[i], otherPrimary[i]);
                }
                primaryEqual = allEqual;
            }
            if (primaryEqual) {
                short[][][] ownOverlay = this.overlayTiles;
                short[][][] otherOverlay = tileGrid.overlayTiles;
                if (ownOverlay.length != otherOverlay.length) {
                    overlayEqual = false;
                } else {
                    boolean allEqual = true;
                    for (int i = ownOverlay.length - 1; i >= 0; i--) {
                        allEqual &= Arrays.deepEquals(ownOverlay[i], otherOverlay[i]);
                    }
                    overlayEqual = allEqual;
                }
                if (overlayEqual) {
                    short[][] ownIndex = this.index;
                    short[][] otherIndex = tileGrid.index;
                    // deepEquals and equals count two null index or data arrays as equal.
                    return Arrays.deepEquals(ownIndex, otherIndex) && Arrays.equals(this.data, tileGrid.data);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Worked example: layer 1, row 2, column 3 gives ((1*37+2)*37+3)*37 = 1446*37 = 53502.
        int seed = ((((this.layer * 37) + this.row) * 37) + this.column) * 37;
        int primaryHash = 0;
        for (short[][] tiles : this.primaryTiles) {
            // Multiplying by 257 before adding each slice makes the result depend on slice order;
            // int overflow just wraps.
            primaryHash = (primaryHash * 257) + Arrays.deepHashCode(tiles);
        }
        int combined = (primaryHash + seed) * 37;
        int overlayHash = 0;
        for (short[][] tiles : this.overlayTiles) {
            overlayHash = (overlayHash * 257) + Arrays.deepHashCode(tiles);
        }
        return ((((combined + overlayHash) * 37) + Arrays.deepHashCode(this.index)) * 37) + Arrays.hashCode(this.data);
    }
}
