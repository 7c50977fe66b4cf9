package app.puzzle.trellis;

import codes.CodeTables;

public final class Weights {

  // Lengths of the eight alternating bit runs of each symbol, scaled by 1/17
  public static final float[][] table = new float[2787][8];

  static {
    // Bits are read from the lowest up. Each run of equal bits is counted and stored from slot 7
    // backwards, so slot 0 holds the highest-order run. A run of 3 bits stores 3/17.
    for (int pattern = 0; pattern < 2787; pattern++) {
      int code = CodeTables.symbols[pattern];
      int prev = code & 0x1;
      for (int i = 0; i < 8; i++) {
        float sum = 0;
        int curr;
        while ((curr = code & 0x1) == prev) {
          sum += 1.0f;
          code >>= 1;
        }
        sum /= 17.0f;
        table[pattern][7 - i] = sum;
        prev = curr;
      }
    }
  }
}
