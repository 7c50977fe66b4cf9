/*
 * Callback that receives a list id, the chosen path and an accompanying list.
 */
package app.fileops;

import java.util.List;

public interface PathListListener {
  void onPathSelected(int listId, String path, List list);
}
