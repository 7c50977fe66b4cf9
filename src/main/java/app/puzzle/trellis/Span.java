/*
 * Holds a solved row, start, length and column; end is start plus length, e.g. 16 and 2 give 18.
 */
package app.puzzle.trellis;

public final class Span {
  public final int row;
  public final int start;
  public final int length;
  public final int column;
  public final int end;

  public Span(int row, int start, int length, int column) {
    this.row = row;
    this.column = column;

    this.start = start;
    this.length = length;
    end = start + length;
  }
}
