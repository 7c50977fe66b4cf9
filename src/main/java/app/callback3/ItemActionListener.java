package app.callback3;

import com.downloader.db.model.DownloadTaskData;

/**
 * Told when a downloaded item of the list is clicked or its check state changes.
 */
public interface ItemActionListener {
    void onItemChecked(DownloadTaskData data, boolean isChecked);

    void onItemClicked(DownloadTaskData data);
}
