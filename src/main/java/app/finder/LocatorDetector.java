/*
 * Finds a small white-black-white center pattern near an estimated position, and measures module
 * size along the line between two points. findAlignmentInRegion clips a search area around the
 * estimate and scans its rows from the middle outward with a three-state run machine. It hands
 * each matching run to a FinderScanner for vertical confirmation and returns the first merged
 * point. Failing that, it returns the first recorded candidate, or throws PatternNotFoundException
 * if there is none.
 */
package app.finder;

import java.util.ArrayList;

import app.math.MathHelper;
import app.matrix.BitMatrix;
import app.scan.PatternNotFoundException;
import app.scan.PointCallback;
import app.scan.ResultPoint;

public final class LocatorDetector {
    public final BitMatrix image;
    public PointCallback resultPointCallback;

    public LocatorDetector(BitMatrix image) {
        this.image = image;
    }

    public final float calculateModuleSize(ResultPoint topLeft, ResultPoint topRight) {
        float size1 = sizeOfBlackWhiteBlackRunBothWays((int) topLeft.x, (int) topLeft.y, (int) topRight.x, (int) topRight.y);
        float size2 = sizeOfBlackWhiteBlackRunBothWays((int) topRight.x, (int) topRight.y, (int) topLeft.x, (int) topLeft.y);
        // Each two-way run is taken as seven modules, so a single run is divided by 7 and the sum
        // of both by 14; if both runs are NaN, the result is NaN.
        return Float.isNaN(size1) ? size2 / 7.0f : Float.isNaN(size2) ? size1 / 7.0f : (size1 + size2) / 14.0f;
    }

    public final SizedPoint findAlignmentInRegion(float overallEstModuleSize, float allowanceFactor, int estAlignmentX, int estAlignmentY) throws PatternNotFoundException {
        // The allowance is truncated to whole pixels: module size 4 and factor 4 give 16, so an
        // estimate at x 10 covers columns 0 to 26, a width of 26.
        int allowance = (int) (allowanceFactor * overallEstModuleSize);
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaWidth = Math.min(image.width - 1, estAlignmentX + allowance) - alignmentAreaLeftX;
        float minAreaSize = 3.0f * overallEstModuleSize;
        // After clipping to the image, an area narrower or shorter than three module sizes cannot
        // hold the pattern, so the search fails at once.
        if (alignmentAreaWidth < minAreaSize) {
            throw PatternNotFoundException.INSTANCE;
        }
        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaHeight = Math.min(image.height - 1, estAlignmentY + allowance) - alignmentAreaTopY;
        if (alignmentAreaHeight < minAreaSize) {
            throw PatternNotFoundException.INSTANCE;
        }
        FinderScanner scanner = new FinderScanner(this.image, alignmentAreaLeftX, alignmentAreaTopY, alignmentAreaWidth, alignmentAreaHeight, overallEstModuleSize, resultPointCallback);
        int startX = scanner.startX;
        int maxX = scanner.width + startX;
        int height = scanner.height;
        int middleY = height / 2 + scanner.startY;
        int[] stateCount = new int[3];

        for (int i = 0; i < height; ++i) {
            // Rows are visited alternately below and above the middle row.
            int y = ((i & 1) == 0 ? (i + 1) / 2 : -((i + 1) / 2)) + middleY;
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;

            // Leading white is skipped so the first counted run is black; it lands in
            // stateCount[1] through the 0-to-1 step, and stateCount[0] stays zero until the first
            // shift.
            int x = startX;
            while (x < maxX && !scanner.image.get(x, y)) {
                ++x;
            }

            for (int currentState = 0; x < maxX; ++x) {
                if (scanner.image.get(x, y)) {
                    if (currentState != 1) {
                        // Black after white closes a triple; once it is tested, the trailing white
                        // becomes the leading white and this pixel starts the new middle run.
                        if (currentState == 2) {
                            if (scanner.isPatternRatio(stateCount)) {
                                SizedPoint confirmed = scanner.tryConfirmCenter(y, x, stateCount);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }

                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            ++currentState;
                            ++stateCount[currentState];
                        }
                    } else {
                        ++stateCount[1];
                    }
                } else {
                    if (currentState == 1) {
                        ++currentState;
                    }

                    ++stateCount[currentState];
                }
            }

            // A triple that ends at the right edge of the area is tested with maxX as its end.
            if (scanner.isPatternRatio(stateCount)) {
                SizedPoint confirmed = scanner.tryConfirmCenter(y, maxX, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        ArrayList possibleCenters = scanner.possibleCenters;
        if (possibleCenters.isEmpty()) {
            throw PatternNotFoundException.INSTANCE;
        } else {
            return (SizedPoint) possibleCenters.get(0);
        }
    }

    public final float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
        // Lines steeper than 45 degrees swap x and y, so the Bresenham walk steps one pixel per
        // iteration along the longer axis.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int state = 0;
        toX += xstep;

        int y = fromY;
        for (int x = fromX; x != toX; x += xstep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // This parses as (state == 1) == pixel: state 0 advances on white, state 1 on black,
            // and state 2 on white, where the distance to that pixel is returned.
            if (state == 1 == this.image.get(realX, realY)) {
                if (state == 2) {
                    return MathHelper.distance(x, y, fromX, fromY);
                }

                ++state;
            }

            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }

                y += ystep;
                error -= dx;
            }
        }

        // Ending inside the second black run counts as a run up to the end point; any other ending
        // gives NaN.
        return state == 2 ? MathHelper.distance(toX, toY, fromX, fromY) : Float.NaN;
    }

    public final float sizeOfBlackWhiteBlackRunBothWays(int fromX, int fromY, int toX, int toY) {
        float result = this.sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);
        // The opposite end mirrors toX through fromX, clips it to the image, and scales the y
        // offset by the same factor: from (10,10) toward (30,20), -10 clips to 0 with scale 0.5,
        // which gives y 5.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int imageWidth = this.image.width;
            if (otherToX >= imageWidth) {
                scale = (float) (imageWidth - 1 - fromX) / (otherToX - fromX);
                otherToX = imageWidth - 1;
            } else {
                scale = 1.0f;
            }
        }

        float fromYFloat = fromY;
        int scaledToY = (int) (fromYFloat - (toY - fromY) * scale);
        float scaleY;
        if (scaledToY < 0) {
            scaleY = fromYFloat / (fromY - scaledToY);
        } else {
            int imageHeight = this.image.height;
            if (scaledToY >= imageHeight) {
                scaleY = (float) (imageHeight - 1 - fromY) / (scaledToY - fromY);
                otherToY = imageHeight - 1;
            } else {
                otherToY = scaledToY;
                scaleY = 1.0f;
            }
        }

        // The start pixel lies in both runs, so 1 is subtracted; NaN from either run makes the sum
        // NaN.
        return this.sizeOfBlackWhiteBlackRun(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0f;
    }
}
