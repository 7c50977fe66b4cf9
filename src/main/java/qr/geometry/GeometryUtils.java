/*
 * Numeric helpers for point detection: Euclidean distance between float or int points, computed in
 * double; rounding half away from zero; and summing an int array.
 */
package qr.geometry;

public final class GeometryUtils {

    public static float distance(float aX, float aY, float bX, float bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        return (float) Math.sqrt(yDiff * yDiff + xDiff * xDiff);
    }

    public static float distanceInt(int aX, int aY, int bX, int bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        return (float) Math.sqrt(yDiff * yDiff + xDiff * xDiff);
    }

    public static int round(float value) {
        // 2.5 gives 3 and -2.5 gives -3, because the cast truncates toward zero after the half is
        // added.
        return (int) (value + (value < 0.0f ? -0.5f : 0.5f));
    }

    public static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }
}
