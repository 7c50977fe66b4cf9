package io.bidmachine.ads.networks.gam_dynamic;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import app.cloudsync.SelectedSizeTask;
import app.fileexplorer.StorageUtils;
import one.browser.video.downloader.web.navigation.R;
import ui.fileops.FileInfoDialog;

/**
 * Holder of the program's own code, built as {@code new InfoSizeUpdater(dialog, sizeView, context)}: the file
 * info dialog's size task reports the selection's item count and total size, which the size row
 * shows as the properties dialog's ItemsSizeUpdater does (a pluralized count, then the bytes).
 */
public final class InfoSizeUpdater implements SelectedSizeTask.SizeListener {
    public final FileInfoDialog dialog;
    public final TextView sizeView;
    public final Context context;

    public InfoSizeUpdater(FileInfoDialog dialog, TextView sizeView, Context context) {
        this.dialog = dialog;
        this.sizeView = sizeView;
        this.context = context;
    }

    @Override
    public void onSizeComputed(StorageUtils.SizeAccumulator sizeAccumulator) {
        int count = sizeAccumulator.count;
        sizeView.setText(dialog.getResources().getQuantityString(R.plurals.items, count, count)
                + " " + Formatter.formatFileSize(context, sizeAccumulator.totalSize));
    }
}
