/*
 * Holds the data items for a WeatherCurveView and the observers to tell when those items change.
 * setItems copies the given list into its own, records whether the items are placeholders, then
 * notifies every observer in the order they were registered. Subclasses create view holders and
 * bind them by index.
 */
package com.welvelix.common.weatherui.ui.widget.curve;

import weathercurve.DataItem;
import weathercurve.DataPoint;
import weathercurve.ItemViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class WeatherCurveAdapter<T extends DataPoint, VH extends ItemViewHolder> {
    @NonNull
    public final ArrayList<DataObserver> observers = new ArrayList<>();
    @NonNull
    public final ArrayList<DataItem<T>> items = new ArrayList<>();

    public boolean placeholder;

    public abstract void bindViewHolder(@NonNull VH holder, int index);

    /**
     * 必须真正创建一个ViewHolder
     */
    @NonNull
    public abstract ItemViewHolder createViewHolder(@NonNull WeatherCurveView parent);

    @Nullable
    public final DataItem<T> getItem(int index) {
        // Out-of-range indexes yield null, and so do null entries in the list, so callers handle
        // null for any index.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public final void notifyDataChanged() {
        for (DataObserver observer : observers) {
            observer.onChanged();
        }
    }

    public final void setItems(@NonNull ArrayList<DataItem<T>> items, boolean placeholder) {
        this.items.clear();
        this.items.addAll(items);
        this.placeholder = placeholder;

        notifyDataChanged();
    }

    public interface DataObserver {
        void onChanged();
    }
}
