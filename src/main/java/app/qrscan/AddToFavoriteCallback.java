/*
 * Connects the favorite-title dialog to the background add. Once a title is confirmed, it builds
 * an AddFavoriteTask from the stored history item. It hands completion to an AddFavoriteCallback
 * for the same row position.
 */
package app.qrscan;

import app.prefs.DisplayModePrefs;
import app.core.AppRuntime;
import app.dialog.click.AddFavoriteDialog;
import app.qrcode.QrScanHistoryItem;
import app.qrcode.ResultHandler;
import app.qrcode.tasks.AddFavoriteTask;

public final class AddToFavoriteCallback implements AddFavoriteDialog.TitleConfirmListener {
    public final ScanHistoryFragment fragment;
    public final int position;
    public final QrScanHistoryItem item;

    public AddToFavoriteCallback(ScanHistoryFragment fragment, int position, QrScanHistoryItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onTitleConfirmed(String title) {
        ScanHistoryFragment scanHistoryFragment = this.fragment;
        // The result handler is built from the item's stored content and its format, converted to
        // a barcode format. The task works on that together with the title the user typed.
        AddFavoriteTask addFavoriteTask = new AddFavoriteTask(scanHistoryFragment.context, ResultHandler.createHandler(scanHistoryFragment.context, this.item.content, DisplayModePrefs.toBarcodeFormat(this.item.format)), title);
        // The callback is attached before runAsync starts the task, so the task holds it, with
        // this row's position, when it completes.
        addFavoriteTask.callback = new AddFavoriteCallback(scanHistoryFragment, this.position);
        AppRuntime.runAsync(addFavoriteTask, new Void[0]);
        ScanHistoryFragment.logger.debug("onAddToFavorite");
    }
}
