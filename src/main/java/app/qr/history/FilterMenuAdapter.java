/*
 * Shows every history filter type as a menu row with its icon and title, and marks a row as
 * selected when its type is in the selected list. Rows come from the enum's values in declaration
 * order. The selected look is worked out again on each bind, so a change to the selected list only
 * shows once the affected rows are rebound.
 */
package app.qr.history;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.license.ui.FilterClickListener;
import app.ui.callbacks2.ActivityCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qrscan.result.HistoryFilterType;

import one.browser.video.downloader.web.navigation.R;

public final class FilterMenuAdapter extends RecyclerView.Adapter {
    /**
     * A fixed-size list backed by the enum's values array, so it cannot grow or shrink, and its
     * size is always the row count.
     */
    public final List<HistoryFilterType> filters;
    /**
     * Filter types that are currently chosen. Binding checks membership with contains, so a type
     * listed twice still shows as one selected row.
     */
    public final ArrayList selectedFilters;
    /**
     * Starts at -1, a position that no row can have.
     */
    public int selectedPosition;
    public ActivityCallbacks listener;

    public FilterMenuAdapter() {
        this.filters = Arrays.asList(HistoryFilterType.values());
        this.selectedFilters = new ArrayList();
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return this.filters.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        HistoryFilterType menuItem = this.filters.get(position);
        ImageView filterIcon = holder.icon;
        ImageView selectedIcon = holder.selectedIcon;
        View root = holder.rootView;
        filterIcon.setImageResource(menuItem.iconRes);
        holder.titleText.setText(menuItem.nameRes);
        // Each branch sets both the root's selected state and the tick's visibility, because a
        // recycled holder keeps whatever the previous row left.
        if (this.selectedFilters.contains(menuItem)) {
            root.setSelected(true);
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            root.setSelected(false);
            selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_history_filter_menu, parent, false);
        return new FilterViewHolder(holder);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootView;
        public final ImageView icon;
        public final TextView titleText;
        public final ImageView selectedIcon;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.item_root_view);
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.selectedIcon = itemView.findViewById(R.id.iv_is_selected);
            itemView.setOnClickListener(new FilterClickListener(this, 1));
        }
    }
}
