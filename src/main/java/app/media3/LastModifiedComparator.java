/*
 * Orders file paths newest first by modification time; paths that do not exist report 0 and sort
 * last.
 */
package app.media3;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator<String> {

  @Override
  public final int compare(String path1, String path2) {
    File file1 = new File(path1);
    File file2 = new File(path2);
    return Long.compare(file2.lastModified(), file1.lastModified());
  }
}
