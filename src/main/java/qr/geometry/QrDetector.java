/*
 * Finds four corner points of a dark region in a bit matrix. It starts from a small square around
 * a centre point and pushes each side outward until all four edge lines are white. It fails if any
 * side reaches the image border. From each corner of the final rectangle it then scans ever-deeper
 * diagonals inward, taking the first set pixel as that corner's point. All four points are nudged
 * by one pixel before they are returned.
 */
package qr.geometry;

import barcode.NotFoundException;
import barcode.ResultPoint;
import barcodecommon.BitMatrix;

public final class QrDetector {

    public final BitMatrix matrix;
    public final int height;
    public final int width;
    /**
     * Edges of the starting square as inclusive pixel indices; the constructor guarantees they lie
     * inside the matrix, and findCornerPoints grows local copies, so these fields keep the
     * starting square.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public QrDetector(BitMatrix bitMatrix, int initSize, int x, int y) throws NotFoundException {
        this.matrix = bitMatrix;
        this.height = bitMatrix.height;
        this.width = bitMatrix.width;
        // initSize 10 at centre (50,40) gives left 45, right 55, top 35, bottom 45; an odd size
        // loses one pixel to integer division, so 11 also spans plus or minus 5.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // bottom and right must be valid indices, so a square that touches or crosses the image
        // edge is rejected.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.INSTANCE;
        }
    }

    /**
     * Checks a horizontal (row {@code fixed}) or vertical (column {@code fixed}) run from start to end for a set bit.
     */
    public final boolean hasBlackInRange(int start, int end, int fixed, boolean horizontal) {
        // Both ends are inclusive, and a start past the end returns false without reading any
        // pixel.
        BitMatrix bitMatrix = this.matrix;
        if (horizontal) {
            while (start <= end) {
                if (bitMatrix.get(start, fixed)) {
                    return true;
                }
                start++;
            }
        } else {
            while (start <= end) {
                if (bitMatrix.get(fixed, start)) {
                    return true;
                }
                start++;
            }
        }
        return false;
    }

    public final ResultPoint[] findCornerPoints() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        int width = this.width;
        int height = this.height;
        boolean sizeExceeded = false;
        boolean foundOnRight = false;
        boolean foundOnBottom = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        // Starts true so that the first pass runs; each pass clears it, and only a side that meets
        // a black edge line sets it again, so the loop ends after a pass where all four sides are
        // white.
        boolean foundOnBorder = true;
        // Grow the rectangle outwards until all four borders are white.
        while (true) {
            if (!foundOnBorder) {
                break;
            }
            foundOnBorder = false;
            boolean rightNotWhite = true;
            // A side steps outward past white lines until it first meets black, keeps going while
            // its edge line stays black, and stops on the first white line after that; with
            // columns 55 white, 56 to 60 black and 61 white, right ends at 61.
            while ((rightNotWhite || !foundOnRight) && right < width) {
                rightNotWhite = hasBlackInRange(top, bottom, right, false);
                if (rightNotWhite) {
                    right++;
                    foundOnRight = true;
                    foundOnBorder = true;
                } else if (!foundOnRight) {
                    right++;
                }
            }
            // Reaching the image edge means this side found no white border, so the search fails
            // once the loop exits.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomNotWhite = true;
            // The bottom row is checked across the already widened left-to-right span, so with the
            // order right, bottom, left, top each side sees the extents grown before it in the
            // same pass.
            while ((bottomNotWhite || !foundOnBottom) && bottom < height) {
                bottomNotWhite = hasBlackInRange(left, right, bottom, true);
                if (bottomNotWhite) {
                    bottom++;
                    foundOnBottom = true;
                    foundOnBorder = true;
                } else if (!foundOnBottom) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }
            boolean leftNotWhite = true;
            while ((leftNotWhite || !foundOnLeft) && left >= 0) {
                leftNotWhite = hasBlackInRange(top, bottom, left, false);
                if (leftNotWhite) {
                    left--;
                    foundOnLeft = true;
                    foundOnBorder = true;
                } else if (!foundOnLeft) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topNotWhite = true;
            while ((topNotWhite || !foundOnTop) && top >= 0) {
                topNotWhite = hasBlackInRange(left, right, top, true);
                if (topNotWhite) {
                    top--;
                    foundOnBorder = true;
                    foundOnTop = true;
                } else if (!foundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }
        if (sizeExceeded) {
            throw NotFoundException.INSTANCE;
        }
        // Limits the corner searches, so no diagonal longer than the rectangle's width is tried.
        int size = right - left;
        ResultPoint topRight = null;
        ResultPoint topLeft = null;
        ResultPoint bottomLeft = null;
        // Each step tests the diagonal that cuts off the bottom-left corner, from (left,
        // bottom-step) to (left+step, bottom), so the first hit is the set pixel nearest that
        // corner; step 1 samples only (left, bottom-1).
        for (int step = 1; bottomLeft == null && step < size; step++) {
            bottomLeft = findAlignmentPoint(left, bottom - step, left + step, bottom);
        }
        if (bottomLeft == null) {
            throw NotFoundException.INSTANCE;
        }
        for (int step = 1; topLeft == null && step < size; step++) {
            topLeft = findAlignmentPoint(left, top + step, left + step, top);
        }
        if (topLeft == null) {
            throw NotFoundException.INSTANCE;
        }
        for (int step = 1; topRight == null && step < size; step++) {
            topRight = findAlignmentPoint(right, top + step, right - step, top);
        }
        if (topRight == null) {
            throw NotFoundException.INSTANCE;
        }
        // Same search for the bottom-right corner; any corner with no hit within size steps
        // throws.
        int step = 1;
        ResultPoint bottomRight = null;
        while (bottomRight == null && step < size) {
            bottomRight = findAlignmentPoint(right, bottom - step, right - step, bottom);
            step++;
        }
        if (bottomRight == null) {
            throw NotFoundException.INSTANCE;
        }
        float bottomRightX = bottomRight.x;
        float bottomRightY = bottomRight.y;
        float bottomLeftX = bottomLeft.x;
        float bottomLeftY = bottomLeft.y;
        float topRightX = topRight.x;
        float topRightY = topRight.y;
        float topLeftX = topLeft.x;
        float topLeftY = topLeft.y;
        // The nudges depend on whether the bottom-right point lies in the left half of the image;
        // the array order is top-left, bottom-left, top-right, bottom-right in both branches.
        if (bottomRightX < width / 2.0f) {
            return new ResultPoint[]{new ResultPoint(topLeftX - 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY + 1.0f), new ResultPoint(topRightX - 1.0f, topRightY - 1.0f), new ResultPoint(bottomRightX + 1.0f, bottomRightY - 1.0f)};
        }
        // In this branch every point moves one pixel toward the inside of the rectangle.
        return new ResultPoint[]{new ResultPoint(topLeftX + 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY - 1.0f), new ResultPoint(topRightX - 1.0f, topRightY + 1.0f), new ResultPoint(bottomRightX - 1.0f, bottomRightY - 1.0f)};
    }

    /**
     * Samples round(length) points from (px1, px2) toward (px3, py3), rounding each to a pixel,
     * and returns the first set one, or null if none is set; the end point itself is never
     * sampled, and a zero-length segment samples nothing and returns null.
     */
    public final ResultPoint findAlignmentPoint(float px1, float px2, float px3, float py3) {
        int steps = GeometryUtils.round(GeometryUtils.distance(px1, px2, px3, py3));
        float stepCount = (float) steps;
        float xStep = (px3 - px1) / stepCount;
        float yStep = (py3 - px2) / stepCount;
        for (int i = 0; i < steps; i++) {
            float position = (float) i;
            int x = GeometryUtils.round((xStep * position) + px1);
            int y = GeometryUtils.round((position * yStep) + px2);
            if (this.matrix.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    public QrDetector(BitMatrix bitMatrix) throws NotFoundException {
        // Starts from a 10-pixel square at the matrix centre, so a matrix narrower or shorter than
        // 11 pixels throws.
        this(bitMatrix, 10, bitMatrix.width / 2, bitMatrix.height / 2);
    }
}
