/*
 * Contract for a list of items that can be checked by position, with a checked count.
 */
package app.download3;

import java.util.List;

public interface SelectionList<T> {
    List<T> getSource();

    int getSize();

    WeatherRecord getItem(int idx);

    boolean isChecked(int pos);

    void setChecked(int pos, boolean checked);

    int getCheckedCount();
}
