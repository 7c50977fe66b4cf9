/*
 * Scores a BitMatrix one line at a time by its runs of equal adjacent cells, adding the run length
 * minus 2 for each run of five or more.
 */
package qrcode;

import app.common.Marker;

public final class RunLengthPenalty implements Marker {
    public static int computeRunPenalty(BitMatrix matrix,boolean vertical) {
        int dim1;
        int dim2;
        // When vertical is true, the outer index picks a row of bits and the inner loop walks
        // along it; when false, the outer index picks a column and the inner loop walks down it.
        if(vertical){
            dim1 = matrix.height;
            dim2 = matrix.width;
        }else {
            dim1 = matrix.width;
            dim2 = matrix.height;
        }
        byte[][] buf = matrix.bits;
        int penalty = 0;

        for (int i = 0; i < dim1; i++) {
            // -1 never equals a cell value, so the first cell starts a new run
            byte previousBit = (byte) -1;
            int runLength = 0;
            for (int j = 0; j < dim2; j++) {
                byte bit = vertical ? buf[i][j] : buf[j][i];
                if (bit == previousBit) {
                    ++runLength;
                } else {
                    // Runs of five or more equal cells cost (length - 2)
                    if (runLength >= 5) {
                        penalty += runLength - 2;
                    }
                    runLength = 1;
                    previousBit = bit;
                }
            }
            // Scores the run still open at the end of the line, so a line that ends in five equal
            // cells adds 3.
            if (runLength >= 5) {
                penalty += runLength - 2;
            }
        }

        return penalty;
    }
}
