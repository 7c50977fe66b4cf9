/*
 * Presents a list of DownloadItem as a SelectionList, keeping selection in each item's selected
 * flag alongside a running count; getItem builds a fresh WeatherRecord from the item's fields.
 */
package app.download3;

import app.download.model.DownloadItem;

import java.util.List;

public final class SelectableSource implements SelectionList<DownloadItem> {
    public final List<DownloadItem> items;
    /**
     * Starts from the caller's value and is never recounted from the items' flags.
     */
    public int selectedCount;

    public SelectableSource(int selectedCount, List<DownloadItem> items) {
        this.items = items;
        this.selectedCount = selectedCount;
    }

    @Override
    public final WeatherRecord getItem(int i) {
        DownloadItem downloadItem = items.get(i);
        // A new record per call, so edits to it do not reach the DownloadItem.
        WeatherRecord weatherRecord = new WeatherRecord();
        weatherRecord.label = downloadItem.title;
        weatherRecord.summary = downloadItem.description;
        weatherRecord.position = downloadItem.position;
        weatherRecord.code = downloadItem.code;
        weatherRecord.count = downloadItem.count;
        weatherRecord.data = downloadItem.data;
        return weatherRecord;
    }

    @Override
    public final void setChecked(int i, boolean z) {
        // Only a real change moves the count: checking an already checked item leaves it
        // unchanged.
        if (items.get(i).selected != z) {
            items.get(i).selected = z;
            if (z) {
                selectedCount++;
            } else {
                selectedCount--;
            }
        }
    }

    @Override
    public final int getCheckedCount() {
        return selectedCount;
    }

    @Override
    public final boolean isChecked(int i) {
        return items.get(i).selected;
    }

    @Override
    public final int getSize() {
        List<DownloadItem> list = items;
        // A null list reports size 0.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public final List<DownloadItem> getSource() {
        return items;
    }
}
