package app.license.ui;

import android.view.View;

import app.qr.history.ScanHistoryAdapter;

/**
 * Click listener whose action picks what a click does. Action 2: the check area of a favourites
 * row, which the adapter's listener handles like a header's check (it toggles the row in
 * selection mode).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ItemClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2:
            default: {
                ScanHistoryAdapter.ItemViewHolder holder = (ScanHistoryAdapter.ItemViewHolder) target;
                ScanHistoryAdapter adapter = (ScanHistoryAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter != null && adapter.listener != null && position >= 0 && position < adapter.getItemCount()) {
                    adapter.listener.onCheckClick(adapter, position);
                }
                break;
            }
        }
    }
}
