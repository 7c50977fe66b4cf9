package app.license.ui;

import android.view.View;

import app.analytics.EventTracker;
import app.data.tasks.DeleteFavoriteTask;
import app.history.FavoriteNoteCallback;
import app.history.ScanHistoryFragment;
import app.qr.history.DeleteFavoriteCallback;
import app.qr.history.HistoryAdapter;
import app.scan.ui.AddFavoriteDialog;
import app.util.TaskUtils;
import qrscan.result.ScanHistoryItem;
import qrscan.result.ScanRecord2;

import java.util.HashMap;

/**
 * Click listener whose action picks what a click does. Action 2: the favourite star of a scan
 * history row. A row that is no favourite yet asks for a title and is then added; a favourite is
 * removed (found by its content).
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public FavoriteClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2:
            default: {
                HistoryAdapter.ItemViewHolder holder = (HistoryAdapter.ItemViewHolder) target;
                HistoryAdapter adapter = (HistoryAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                // Clicks on a row that is not bound to an item are ignored.
                if (adapter == null || position < 0 || position >= adapter.items.size()) {
                    return;
                }
                ScanHistoryItem item = ((ScanRecord2) adapter.items.get(position)).item;
                if (!item.favorite) {
                    if (adapter.listener != null) {
                        ScanHistoryFragment fragment = adapter.listener.fragment;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("scene", "ScannedHistory");
                        EventTracker.getInstance().trackEvent("CLK_Favorites", params);
                        AddFavoriteDialog dialog = AddFavoriteDialog.newInstance("ScannedHistory");
                        dialog.listener = new FavoriteNoteCallback(fragment, position, item);
                        dialog.showSafely(fragment, "AddToFavoriteDialogFragment");
                    }
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("scene", "ScannedHistory");
                EventTracker.getInstance().trackEvent("CLK_RemoveFavorites", params);
                long favoriteId = adapter.imageHelper.findIdByContent(item.content);
                DeleteFavoriteTask task = new DeleteFavoriteTask(adapter.context);
                task.listener = new DeleteFavoriteCallback(adapter, position);
                TaskUtils.executeParallel(task, new Long[]{favoriteId});
                break;
            }
        }
    }
}
