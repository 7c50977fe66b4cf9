/*
 * Describes a search area in a BitMatrix by four corner points and its integer bounding box. When
 * exactly one side's pair of corners is incomplete, that side is placed on the frame edge (x 0 or
 * width minus 1) at the other side's y values; with both sides incomplete, construction fails.
 */
package app.puzzle.trellis;

import detect.DetectionException;
import detect.ResultPoint;
import matrix.BitMatrix;

public final class ScanRegion {

  public final int minX;
  public final int maxX;
  public final int minY;
  public final int maxY;

  public final BitMatrix frame;
  public final ResultPoint topLeft;
  public final ResultPoint bottomLeft;
  public final ResultPoint topRight;
  public final ResultPoint bottomRight;

  public ScanRegion(BitMatrix frame, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint topRight,
      ResultPoint bottomRight) throws DetectionException {
    boolean leftNull = (topLeft == null || bottomLeft == null);
    boolean rightNull = (topRight == null || bottomRight == null);
    if (leftNull && rightNull) {
      // Throws one shared exception instance rather than a new one each time.
      throw DetectionException.INSTANCE;
    } else if (leftNull) {
      topLeft = new ResultPoint(0, topRight.y);
      bottomLeft = new ResultPoint(0, bottomRight.y);
    } else if (rightNull) {
      topRight = new ResultPoint(frame.width - 1, topLeft.y);
      bottomRight = new ResultPoint(frame.width - 1, bottomLeft.y);
    }
    this.frame = frame;
    this.topLeft = topLeft;
    this.bottomLeft = bottomLeft;
    this.topRight = topRight;
    this.bottomRight = bottomRight;
    // Casts truncate toward zero, so an x of 12.9 gives 12.
    minX = (int) Math.min(topLeft.x, bottomLeft.x);
    maxX = (int) Math.max(topRight.x, bottomRight.x);
    minY = (int) Math.min(topLeft.y, topRight.y);
    maxY = (int) Math.max(bottomLeft.y, bottomRight.y);
  }

  /**
   * Copies field references, so both regions share the same frame and point objects.
   */
  public ScanRegion(ScanRegion other) {
    frame = other.frame;
    topLeft = other.topLeft;
    bottomLeft = other.bottomLeft;
    topRight = other.topRight;
    bottomRight = other.bottomRight;
    minX = other.minX;
    maxX = other.maxX;
    minY = other.minY;
    maxY = other.maxY;
  }

}
