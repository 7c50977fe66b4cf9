/*
 * Adapts a list of DownloadRecord to TaskList, keeping each item's selection in its paused flag
 * along with a running count of selected items.
 */
package app.download3;

import java.util.List;

import downloadmodel.DownloadRecord;

public final class SelectionAdapter implements TaskList<DownloadRecord> {
    public final List<DownloadRecord> items;
    public int selectedCount;

    public SelectionAdapter(int selectedCount, List<DownloadRecord> items) {
        this.items = items;
        this.selectedCount = selectedCount;
    }

    @Override
    public final TaskInfo getItem(int position) {
        DownloadRecord item = items.get(position);
        TaskInfo info = new TaskInfo();
        info.key = item.title;
        info.name = item.url;
        info.sizeValue = item.state;
        info.statusValue = item.type;
        info.progressValue = item.percent;
        info.taskConfig = item.config;
        return info;
    }

    @Override
    public final void setSelected(int position, boolean check) {
        if (items.get(position).paused != check) {
            items.get(position).paused = check;
            if (check)
                selectedCount++;
            else
                selectedCount--;
        }
    }

    @Override
    public final int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public final boolean isSelected(int position) {
        return items.get(position).paused;
    }

    @Override
    public final int getSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final List<DownloadRecord> getSource() {
        return items;
    }
}
