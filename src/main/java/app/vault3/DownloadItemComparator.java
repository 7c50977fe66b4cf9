/*
 * Orders FolderItem entries by add time or by name, using a sort mode fixed at construction.
 */
package app.vault3;

import app.vault.model.FolderItem;

import java.util.Comparator;

/**
 * Raw Comparator: both arguments must be FolderItem, or the cast throws.
 */
public final class DownloadItemComparator implements Comparator {
   // 0: time descending, 1: time ascending, 2: name ascending, 3: name descending.
   public final int sortMode;

   public DownloadItemComparator(int sortMode) {
      this.sortMode = sortMode;
   }

   public final int compare(Object first, Object second) {
      FolderItem firstItem = (FolderItem)first;
      FolderItem secondItem = (FolderItem)second;
      int mode = this.sortMode;
      int result = 0;
      // A mode outside 0 to 3 leaves result at 0, so every pair compares equal and a stable sort
      // keeps the input order.
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               if (mode == 3) {
                  // Swapping the operands reverses the order. String.compareTo is case-sensitive,
                  // so in mode 2 "Zed" sorts before "apple".
                  result = secondItem.name.compareTo(firstItem.name);
               }
            } else {
               result = firstItem.name.compareTo(secondItem.name);
            }
         } else {
            // Long.compare returns only -1, 0 or 1, so times far apart cannot overflow the int
            // result.
            result = Long.compare(firstItem.addTime, secondItem.addTime);
         }
      } else {
         result = Long.compare(secondItem.addTime, firstItem.addTime);
      }

      return result;
   }
}
