/*
 * Runs when the user confirms a note in the add-favorite dialog for one history entry: it rebuilds
 * a ScanResultItem from the stored format and content, then starts an AddFavoriteTask with the
 * note and routes its result to AddFavoriteCompleteListener.
 */
package app.history;

import app.scan.ui.AddFavoriteDialog;
import app.data.tasks.AddFavoriteTask;
import app.util.TaskUtils;
import qrscan.result.ScanHistoryItem;
import qrscan.result.ScanResultItem;
import com.google.zxing.BarcodeFormat;

public final class FavoriteNoteCallback implements AddFavoriteDialog.FavoriteAddCallback {
    public final ScanHistoryFragment historyFragment;
    public final int position;
    public final ScanHistoryItem historyItem;

    public FavoriteNoteCallback(ScanHistoryFragment historyFragment, int position, ScanHistoryItem history) {
        this.historyFragment = historyFragment;
        this.position = position;
        this.historyItem = history;
    }

    @Override
    public void onFavoriteAdded(String note) {
        ScanHistoryFragment fragment = historyFragment;
        // format is used as an enum ordinal, so it must lie within BarcodeFormat.values(); 0 maps
        // to the first constant, and an out-of-range value throws.
        ScanResultItem item = ScanResultItem.create(fragment.context,
                BarcodeFormat.values()[historyItem.format], historyItem.content);
        AddFavoriteTask task = new AddFavoriteTask(fragment.context, item, note);
        task.listener = new AddFavoriteCompleteListener(fragment, position);
        TaskUtils.executeParallel(task, new Void[0]);

        ScanHistoryFragment.log.debug("onAddToFavorite");
    }
}
