/*
 * Point helpers over a grid: a bounds test, pushing a point one unit away from a reference on each
 * axis, taking one equal step from one point toward another, and counting how often the grid's
 * boolean b flips along a Bresenham line. The grid is also handed to a k70 checker at
 * construction, which is where the constructor's j_2 can come from.
 */
package geometry.line;

import d70.j_2;
import d70.p_2;

import j70.b_2;

public final class LineOfSight {
    public final b_2 grid;
    public final k70.b_2 lineChecker;

    public LineOfSight(b_2 grid) throws j_2 {
        this.grid = grid;
        this.lineChecker = new k70.b_2(grid);
    }

    /**
     * Example: (5, 2) moved away from (3, 4) gives (6, 1); on an axis where the point equals the
     * reference, it moves by +1.
     */
    public static p_2 offsetAway(p_2 point, float fromX, float fromY) {
        float x = point.a;
        float y = point.b;
        return new p_2(x < fromX ? x - 1.0f : x + 1.0f, y < fromY ? y - 1.0f : y + 1.0f);
    }

    /**
     * Returns the first of divisions + 1 equal steps. Example: (0, 0) to (10, 20) with divisions 4
     * gives (2, 4).
     */
    public static p_2 interpolate(p_2 from, p_2 to, int divisions) {
        float divisor = divisions + 1;
        float x = from.a;
        float x2 = to.a;
        float y = from.b;
        return new p_2(x + ((x2 - x) / divisor), y + ((to.b - y) / divisor));
    }

    /**
     * Fractional coordinates pass the test, so x = 2.5 counts as inside whenever grid.a exceeds
     * 2.5.
     */
    public final boolean isInBounds(p_2 point) {
        float x = point.a;
        if (x >= 0.0f) {
            b_2 matrix = this.grid;
            if (x < matrix.a) {
                float y = point.b;
                return y >= 0.0f && y < matrix.b;
            }
        }
        return false;
    }

    // Walks the line between the two points (Bresenham) and counts colour changes.
    public final int countTransitions(p_2 from, p_2 to) {
        int fromX = (int) from.a;
        int fromY = (int) from.b;
        int toX = (int) to.a;
        int toY = (int) to.b;
        // Steep lines swap their axes so that x moves one cell per step, and every grid read swaps
        // them back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int swap = fromX;
            fromX = fromY;
            fromY = swap;
            swap = toX;
            toX = toY;
            toY = swap;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        b_2 matrix = this.grid;
        boolean inBlack = matrix.b(steep ? fromY : fromX, steep ? fromX : fromY);
        // Example: (0, 0) to (4, 1) reads cells (0,0), (1,0), (2,0) and (3,1). The start cell is
        // read twice and the end cell never, and equal points give 0.
        for (int x = fromX, y = fromY; x != toX; x += xStep) {
            boolean isBlack = matrix.b(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }
}
