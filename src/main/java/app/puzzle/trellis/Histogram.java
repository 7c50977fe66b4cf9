/*
 * Counts occurrences of integer keys and reports every key tied for the highest count, in HashMap
 * iteration order; an empty histogram yields an empty array.
 */
package app.puzzle.trellis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import codes.CodeTables;

public final class Histogram {

  public final HashMap<Integer, Integer> counts = new HashMap<>();

  public int[] modes() {
    int max = -1;
    final List<Integer> modes = new ArrayList<>();
    for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
      if (e.getValue() > max) {
        max = e.getValue();
        modes.clear();
        modes.add(e.getKey());
      } else if (e.getValue() == max) {
        modes.add(e.getKey());
      }
    }
    return CodeTables.toIntArray(modes);
  }

  /**
   * Absent keys start at 0, so the first increment stores 1.
   */
  public void increment(int i) {
    Integer freq = counts.get(i);
    if (freq == null) {
      freq = 0;
    }
    freq++;
    counts.put(i, freq);
  }

}
