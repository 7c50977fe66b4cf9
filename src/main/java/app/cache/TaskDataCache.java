package app.cache;

import androidx.annotation.Nullable;

import com.downloader.db.model.DownloadTaskData;

import java.util.ArrayList;
import java.util.HashMap;

/* Holds at most maxSize entries; when full, the key that was added first is dropped. */
public final class TaskDataCache
{
  public final HashMap<Long, DownloadTaskData> dataByKey = new HashMap<>();
  public final ArrayList<Long> keyOrder = new ArrayList<>();
  public final int maxSize = 200;

  public @Nullable DownloadTaskData getTask(long key)
  { return dataByKey.get(key); }

  /** getTask under the name that the download callbacks use. */
  public @Nullable DownloadTaskData get(long key)
  { return getTask(key); }

  public void putTask(long key, DownloadTaskData taskData) {
    // Eviction runs only when the list holds exactly maxSize keys, so after each put the count
    // stays at or below 200.
    if (dataByKey.containsKey(key)) { dataByKey.put(key, taskData); return; }
    if (keyOrder.size() == maxSize) dataByKey.remove(keyOrder.remove(0));
    dataByKey.put(key, taskData);
    keyOrder.add(key);
  }
}
