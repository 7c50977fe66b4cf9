/*
 * A mutable pair of float coordinates, x and y, with no behavior.
 */
package app.geometry.model;

public final class Point2D {
    public float x;
    public float y;
}
