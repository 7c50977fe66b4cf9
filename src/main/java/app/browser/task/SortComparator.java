/*
 * Comparator with two modes: mode 0 orders PendingFile entries by last modified time, newest
 * first, and any other mode orders Size values by area, smallest first.
 */
package app.browser.task;

import android.util.Size;

import downloadmodel.PendingFile;

import java.util.Comparator;

public final class SortComparator implements Comparator {

  public final int mode;

  public SortComparator(int i) {
    this.mode = i;
  }

  public final int compare(Object obj, Object obj2) {
    switch (this.mode) {
      case 0: {
        // Newest file first
        PendingFile file1 = (PendingFile) obj;
        PendingFile file2 = (PendingFile) obj2;
        // The arguments are swapped to give descending order: a file changed later sorts before
        // one changed earlier.
        return Long.compare(file2.file.lastModified(), file1.file.lastModified());
      }
      default: {
        // Ascending by area
        Size a = (Size) obj;
        Size b = (Size) obj2;
        // Areas are computed in long, so a 50000 by 50000 size (2500000000) does not overflow int.
        // signum reduces the difference to -1, 0 or 1.
        return Long.signum((long) a.getWidth() * (long) a.getHeight() - ((long) b.getWidth() * (long) b.getHeight()));
      }
    }
  }
}
