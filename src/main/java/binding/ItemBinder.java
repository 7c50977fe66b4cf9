package binding;

import task.VideoTaskItem;

/**
 * Told about an item's progress (bindItem, with the progress from 0 to 100) and when it is done
 * (unbindItem); perf.MediaUtils implements it and DownloadTaskManager's listener overrides both.
 */
public interface ItemBinder {
    void bindItem(VideoTaskItem item, int progress);

    void unbindItem(VideoTaskItem item);
}
