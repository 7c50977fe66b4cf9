/*
 * Contract for an indexed, selectable task list: rows are read as TaskInfo by position, selection
 * is set and counted per index, and getSource exposes the backing list.
 */
package app.download3;

import java.util.List;

public interface TaskList<T> {

    boolean isSelected(int index);

    void setSelected(int index, boolean selected);

    int getSize();

    TaskInfo getItem(int position);

    int getSelectedCount();

    List<T> getSource();
}
