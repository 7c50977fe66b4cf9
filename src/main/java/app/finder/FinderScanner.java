/*
 * Confirms candidate centers of a white-black-white pattern whose three runs each match an
 * expected module size, inside a search area that LocatorDetector defines and scans row by row.
 * The caller passes a horizontal run to tryConfirmCenter, which rechecks the same column
 * vertically. Confirmed centers build up in possibleCenters, and a later hit near an earlier one
 * returns the average of the two.
 */
package app.finder;

import java.util.ArrayList;

import app.matrix.BitMatrix;
import app.scan.PointCallback;

public final class FinderScanner {
    public final BitMatrix image;
    public final int width;
    public final int height;
    public final int startX;
    public final int startY;
    public final float moduleSize;
    /**
     * Scratch counts for the vertical check, cleared at the start of every tryConfirmCenter call,
     * so callers must pass their horizontal counts in a separate array.
     */
    public final int[] stateCount;
    public final PointCallback callback;
    /**
     * Raw list of SizedPoint candidates in the order found; LocatorDetector falls back to the
     * first entry.
     */
    public final ArrayList possibleCenters;

    public FinderScanner(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, PointCallback callback) {
        this.image = image;
        this.possibleCenters = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
        this.callback = callback;
    }

    public final boolean isPatternRatio(int[] stateCount) {
        float moduleSize = this.moduleSize;
        // Each run must lie strictly within half a module of moduleSize: for moduleSize 4, runs of
        // 3, 4 or 5 pass, while 2 or 6 fail.
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the candidate column vertically around the given row; returns a merged point when it
     * matches an already seen center, otherwise records the candidate and returns null.
     */
    public final SizedPoint tryConfirmCenter(int startY, int endX, int[] stateCount) {
        int leftCount = stateCount[0];
        int middleCount = stateCount[1];
        int rightCount = stateCount[2];
        int stateCountTotal = leftCount + middleCount + rightCount;
        // endX is the first pixel past the right white run, so the center sits half a black run
        // before that run: endX 20 with counts 3,3,3 gives 20 - 3 - 1.5 = 15.5.
        float centerX = (endX - rightCount) - (middleCount / 2.0f);
        int column = (int) centerX;
        // Any vertical run longer than twice the horizontal black run ends the check early.
        int maxCount = middleCount * 2;

        int maxY = this.image.height;
        int[] crossCheck = this.stateCount;
        crossCheck[0] = 0;
        crossCheck[1] = 0;
        crossCheck[2] = 0;
        float centerY = Float.NaN;
        // Here startY is the scanned row, not the field; the walk goes up through black and then
        // white, and reaching the top edge fails the check.
        int upY = startY;
        while (upY >= 0 && this.image.get(column, upY) && crossCheck[1] <= maxCount) {
            crossCheck[1]++;
            upY--;
        }
        if (upY >= 0 && crossCheck[1] <= maxCount) {
            while (upY >= 0 && !this.image.get(column, upY) && crossCheck[0] <= maxCount) {
                crossCheck[0]++;
                upY--;
            }
            if (crossCheck[0] <= maxCount) {
                // The downward walk starts one row lower so the start pixel is counted only once;
                // reaching the bottom edge fails the check.
                int downY = startY + 1;
                while (downY < maxY && this.image.get(column, downY) && crossCheck[1] <= maxCount) {
                    crossCheck[1]++;
                    downY++;
                }
                if (downY != maxY && crossCheck[1] <= maxCount) {
                    while (downY < maxY && !this.image.get(column, downY) && crossCheck[2] <= maxCount) {
                        crossCheck[2]++;
                        downY++;
                    }
                    // The vertical total must be within 40% of the horizontal total: for a total
                    // of 9, a difference of 3 passes because 15 < 18, and a difference of 4 fails.
                    if (crossCheck[2] <= maxCount
                            && Math.abs(crossCheck[0] + crossCheck[1] + crossCheck[2] - stateCountTotal) * 5 < stateCountTotal * 2
                            && isPatternRatio(crossCheck)) {
                        centerY = downY - crossCheck[2] - crossCheck[1] / 2.0f;
                    }
                }
            }
        }
        if (!Float.isNaN(centerY)) {
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            ArrayList centers = this.possibleCenters;
            for (SizedPoint center : (ArrayList<SizedPoint>) centers) {
                if (Math.abs(centerY - center.y) <= estimatedModuleSize) {
                    float centerPointX = center.x;
                    if (Math.abs(centerX - centerPointX) <= estimatedModuleSize) {
                        float modSize = center.moduleSize;
                        float sizeDiff = Math.abs(estimatedModuleSize - modSize);
                        // A stored center within one module on both axes merges when the sizes
                        // differ by at most 1 or by at most its own size.
                        if (!(sizeDiff <= 1.0f) && !(sizeDiff <= modSize)) {
                            continue;
                        }
                        return new SizedPoint(
                                (centerPointX + centerX) / 2.0f,
                                (center.y + centerY) / 2.0f,
                                (modSize + estimatedModuleSize) / 2.0f);
                    }
                }
            }
            // An unmatched confirmation is stored and reported, but null is still returned so the
            // row scan goes on.
            SizedPoint point = new SizedPoint(centerX, centerY, estimatedModuleSize);
            centers.add(point);
            PointCallback pointCallback = this.callback;
            if (pointCallback != null) {
                pointCallback.onPointFound(point);
            }
        }
        return null;
    }
}
