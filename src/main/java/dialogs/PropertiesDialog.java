/*
 * Shows a file or folder's properties in a dialog: name, path, last-modified date and time, size,
 * and for files their MD5 and SHA-256 hashes. The entry comes from the "file" argument.
 * onCreateView fills the fixed fields at once and starts a size task, plus a hash task for files
 * only, whose listeners fill the remaining views later. Both tasks are kept in fields so
 * onDestroyView and onDismiss can detach their listeners and cancel them. onStart sizes the window
 * to 85% of the screen width.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.TaskUtils;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import tasks.FileSizeTask;
import tasks.HashTask;

public class PropertiesDialog extends ThemedDialogBuilder {

  /**
   * Both fields are null until onCreateView runs, and hashTask also stays null for directories,
   * which is why each cleanup method checks both fields for null.
   */
  public FileSizeTask sizeTask;
  public HashTask hashTask;

  public PropertiesDialog() {
  }

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // The arguments must be present and hold a LayoutElement under "file"; otherwise the
    // isDirectory reads below fail.
    LayoutElement layoutElement = arguments.getParcelable("file");
    Context context = getContext();

    if (getDialog() != null) {
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    View inflate = inflater.inflate(R.layout.dialog_view_properties, container, false);
    TextView name = inflate.findViewById(R.id.tv_name);
    TextView location = inflate.findViewById(R.id.tv_location);
    TextView size = inflate.findViewById(R.id.tv_size);
    TextView modifiedTime = inflate.findViewById(R.id.tv_date);

    View md5Layout = inflate.findViewById(R.id.ll_md5_container);
    TextView md5v = inflate.findViewById(R.id.tv_md5);
    // Both hash rows are hidden for directories, which matches the hash task being started only
    // for files.
    md5Layout.setVisibility(layoutElement.isDirectory ? View.GONE : View.VISIBLE);

    View sha256Layout = inflate.findViewById(R.id.ll_sha256_container);
    TextView sha256v = inflate.findViewById(R.id.tv_sha256);
    sha256Layout.setVisibility(layoutElement.isDirectory ? View.GONE : View.VISIBLE);

    FileSizeTask task = new FileSizeTask();
    task.context = context.getApplicationContext();
    task.files = new ArrayList<>();
    task.files.add(layoutElement);
    sizeTask = task;
    // The listener holds the dialog and the size view, so onDestroyView and onDismiss set it back
    // to null during teardown.
    task.listener = new ItemsSizeUpdater(this, size, context);
    TaskUtils.executeParallel(task, new Void[0]);

    // Hashes are only computed for files, not directories
    if (!layoutElement.isDirectory) {
      HybridFileParcelable file = layoutElement.toHybridFile();
      HashTask fileHashTask = new HashTask();
      fileHashTask.context = context.getApplicationContext();
      fileHashTask.file = file;
      hashTask = fileHashTask;
      fileHashTask.listener = new HashViews(md5v, sha256v);
      TaskUtils.executeParallel(fileHashTask, new Void[0]);
    }

    name.setText(layoutElement.name);
    long lastModified = layoutElement.date;
    // The date and the time are formatted separately and joined with " | ", which gives a locale
    // date, a bar, and then a locale time.
    String formattedDate = DateUtils.formatDateTime(context,
        lastModified,
        DateUtils.FORMAT_SHOW_DATE) +
        " | " +
        DateUtils.formatDateTime(context,
            lastModified,
            DateUtils.FORMAT_SHOW_TIME);
    modifiedTime.setText(formattedDate);
    location.setText(layoutElement.path);

    return inflate;
  }

  @Override
  public final void onDestroyView() {
    // The listener reference is dropped before cancelling, so the task no longer holds the dialog
    // or its views.
    if (sizeTask != null) {
      sizeTask.listener = null;
      sizeTask.cancel(true);
    }
    if (hashTask != null) {
      hashTask.listener = null;
      hashTask.cancel(true);
    }
    super.onDestroyView();
  }

  @Override
  public final void onDismiss(@NonNull DialogInterface dialog) {
    // This repeats the cleanup from onDestroyView, so the tasks are detached whichever of the two
    // callbacks runs.
    super.onDismiss(dialog);
    if (sizeTask != null) {
      sizeTask.listener = null;
      sizeTask.cancel(true);
    }
    if (hashTask != null) {
      hashTask.listener = null;
      hashTask.cancel(true);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog == null) {
      return;
    }

    DisplayMetrics displaymetrics = new DisplayMetrics();

    if (getActivity() == null || dialog.getWindow() == null) {
      return;
    }

    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    // For example, a display 1080 pixels wide gives 1080 × 0.85 = 918 pixels after the cast to
    // int, and the height follows the content.
    int dialogWidth = (int) (displaymetrics.widthPixels * 0.85);
    int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
  }

}
