/*
 * Receives the result of a file size calculation and writes it into one text view as an item count
 * followed by a readable total size.
 */
package dialogs;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import explorer.SizeCalculator.SizeAccumulator;

import one.browser.video.downloader.web.navigation.R;

import tasks.FileSizeTask;

public final class ItemsSizeUpdater implements FileSizeTask.FileSizeListener {
  public final PropertiesDialog dialog;
  public final TextView sizeView;
  public final Context context;

  public ItemsSizeUpdater(PropertiesDialog dialog, TextView sizeView, Context context) {
    this.dialog = dialog;
    this.sizeView = sizeView;
    this.context = context;
  }

  @Override
  public final void onSizeCalculated(SizeAccumulator sizeAccumulator) {
    int count = sizeAccumulator.count;
    long totalSize = sizeAccumulator.totalSize;

    // The count both picks the plural form and fills its format argument, and the total byte count
    // is then formatted for the context, with one space between the two parts.
    String text = new StringBuilder()
        .append(dialog.getResources().getQuantityString(R.plurals.items, count, count))
        .append(" ")
        .append(Formatter.formatFileSize(context, totalSize))
        .toString();

    sizeView.setText(text);
  }
}
