package app.license.ui;

import android.view.View;

import app.history.HistoryFragment;
import app.qr.history.FilterMenuAdapter;
import qrscan.result.HistoryFilterType;

import java.util.ArrayList;

/**
 * Click listener whose action picks what a click does. Action 1: a row of the history filter
 * menu. The row's filter is added to or taken out of the chosen filters, and the history page
 * (the target of the menu's listener) shows only the items of the chosen types.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public FilterClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
            default: {
                FilterMenuAdapter.FilterViewHolder holder = (FilterMenuAdapter.FilterViewHolder) target;
                FilterMenuAdapter adapter = (FilterMenuAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
                    return;
                }
                HistoryFilterType filter = adapter.filters.get(position);
                if (adapter.selectedFilters.contains(filter)) {
                    adapter.selectedFilters.remove(filter);
                } else {
                    adapter.selectedFilters.add(filter);
                }
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                if (adapter.listener != null && adapter.listener.target instanceof HistoryFragment) {
                    HistoryFragment fragment = (HistoryFragment) adapter.listener.target;
                    ArrayList<HistoryFilterType> chosen = new ArrayList<>(adapter.selectedFilters);
                    if (fragment.scanHistoryFragment != null && fragment.scanHistoryFragment.adapter != null) {
                        fragment.scanHistoryFragment.adapter.applyFilters(chosen, true, true);
                    }
                    if (fragment.favoriteHistoryFragment != null && fragment.favoriteHistoryFragment.adapter != null) {
                        fragment.favoriteHistoryFragment.adapter.filterItems(chosen, true, true);
                    }
                }
                break;
            }
        }
    }
}
