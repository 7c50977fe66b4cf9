/*
 * Keeps a list of temperature intervals for a curve widget and tells registered observers when the
 * list changes, while subclasses create and bind the view holders. setData replaces the whole
 * list, records the completeness flag, then notifies observers in list order.
 */
package com.welvelix.common.weatherui.ui.widget.curve;

import weather.TemperatureReader;
import weather.CurveViewHolder;
import weather.WeatherPoint;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

@SuppressWarnings("UnusedDeclaration")
public abstract class CurveAdapter<T extends WeatherPoint, VH extends CurveViewHolder> {

    @NonNull
    public final ArrayList<DataSetObserver> dataSetObservers = new ArrayList<>();

    @NonNull
    public final ArrayList<TemperatureReader<T>> dataIntervals = new ArrayList<>();

    public boolean isComplete;

    public abstract void onBindViewHolder(@NonNull VH holder, int position);

    @Nullable
    public final TemperatureReader<T> getItem(int position) {
        TemperatureReader<T> interval = null;
        // Any position outside 0 to size minus 1, such as -1 or size, yields null instead of
        // throwing.
        if (position >= 0 && position < dataIntervals.size()) {
            interval = dataIntervals.get(position);
        }
        return interval;
    }

    public final void notifyDataSetChanged() {
        for (DataSetObserver dataSetObserver : dataSetObservers) {
            dataSetObserver.onChanged();
        }
    }

    @NonNull
    public abstract CurveViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    public final void setData(@NonNull ArrayList<TemperatureReader<T>> data, boolean isComplete) {
        // Clearing first replaces the contents rather than appending to them.
        dataIntervals.clear();
        dataIntervals.addAll(data);
        this.isComplete = isComplete;
        // Observers run only after the list and flag are updated, so they read the new state.
        notifyDataSetChanged();
    }

    public interface DataSetObserver {
        void onChanged();
    }

}
