/*
 * Holds one scanned value with its position and lane, and derives a rank as block (value / 30)
 * times 3 plus lane / 3; e.g. value 95, lane 6 gives 11.
 */
package app.puzzle.trellis;

public final class Cell {

  public final int index;
  public final int group;
  public final int lane;
  public int rank = -1;
  public final int value;

  public Cell(int index, int group, int lane, int value) {
    this.index = index;
    this.group = group;
    this.lane = lane;
    this.value = value;
  }

  public boolean matchesLane(int laneType) {
    return laneType != -1 && (laneType % 3 * 3 == lane);
  }

  public void computeRank() {
    int block = value / 30, position = lane / 3;
    rank = block * 3 + position;
  }

  @Override
  public String toString() {
    return rank + "|" + value;
  }

}
