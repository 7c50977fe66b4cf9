/*
 * Info dialog for one layout element read from the "file" argument, showing its name, path and
 * modified date and time. Two background tasks fill in sizes: a SelectedSizeTask runs for every
 * element, and a FolderSizeTask also runs for directories to report their entry count and total
 * size. Both tasks are kept in fields so onDismiss and onDestroyView can detach their listeners
 * and cancel them. Both hooks do the same cleanup, so it happens whichever runs first. onStart
 * then sizes the window to 85% of the screen width.
 */
package ui.fileops;

import one.browser.video.downloader.web.navigation.R;
import app.cloudsync.FolderSizeTask;
import app.cloudsync.SelectedSizeTask;
import app.core.AppRuntime;
import app.fileexplorer.StorageUtils;
import app.vault.transfer.DateFormats;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FileInfoDialog extends ThemedDialogBuilder {
    public SelectedSizeTask sizeTask;
    public FolderSizeTask folderSizeTask;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutElement element = getArguments().getParcelable("file");
        Context context = getContext();

        if (getDialog() != null) {
            // Removes the window's title bar so only the inflated layout is shown.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(R.layout.file_info_dialog, container, false);
        TextView nameTV = view.findViewById(R.id.info_file_name);
        TextView pathTV = view.findViewById(R.id.info_path);
        TextView sizeTV = view.findViewById(R.id.info_size);
        TextView modifiedTV = view.findViewById(R.id.info_modified);
        View fileRow = view.findViewById(R.id.file_info_size_row);
        TextView folderSizeTV = view.findViewById(R.id.info_folder_size);

        // The size row and the folder rows exclude each other: a directory shows only the folder
        // rows, a file only the size row.
        fileRow.setVisibility(element.isDirectory ? View.GONE : View.VISIBLE);

        View folderRow = view.findViewById(R.id.folder_info_size_row);
        TextView folderCount = view.findViewById(R.id.info_total_file);

        boolean isDir = element.isDirectory;
        folderRow.setVisibility(isDir ? View.VISIBLE : View.GONE);

        SelectedSizeTask sizeTask = new SelectedSizeTask();
        sizeTask.context = context.getApplicationContext();
        // The size task takes a list, so the single element is wrapped in a one-item list.
        ArrayList<LayoutElement> elements = new ArrayList<>();
        sizeTask.elements = elements;
        elements.add(element);
        this.sizeTask = sizeTask;
        sizeTask.listener = new io.bidmachine.ads.networks.gam_dynamic.InfoSizeUpdater(this, sizeTV, context);
        AppRuntime.executeTask(sizeTask, new Void[0]);

        if (isDir) {
            HybridFileParcelable file = element.getFile();
            final FolderSizeTask folderSizeTask = new FolderSizeTask();
            folderSizeTask.context = context.getApplicationContext();
            folderSizeTask.file = file;
            this.folderSizeTask = folderSizeTask;
            // Shows the number of entries counted and their total bytes, formatted with the view's
            // own context.
            folderSizeTask.listener = new FolderSizeTask.FolderSizeListener() {
                @Override
                public void onComplete(StorageUtils.SizeAccumulator accumulator) {
                    folderCount.setText(String.valueOf(accumulator.count));
                    folderSizeTV.setText(Formatter.formatFileSize(folderSizeTV.getContext(), accumulator.totalSize));
                }
            };
            AppRuntime.executeTask(folderSizeTask, new Void[0]);
        }
        nameTV.setText(element.name);
        SimpleDateFormat df = DateFormats.DATE_FORMAT;
        long milliseconds = element.date;
        // Date and time are formatted separately from the same millisecond value and joined with "
        // | ".
        modifiedTV.setText(DateUtils.formatDateTime(context, milliseconds, DateUtils.FORMAT_SHOW_DATE) + " | " + DateUtils.formatDateTime(context, milliseconds, DateUtils.FORMAT_SHOW_TIME));
        pathTV.setText(element.path);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // make dialog take up 85% screen width
        Dialog dialog = getDialog();

        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Without an activity or a window the dialog keeps its default size and background.
            if (getActivity() == null || dialog.getWindow() == null) return;

            // default display is the main screen
            getActivity()
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

            // For example, a 1080 px wide display gives (int) 918.0 = 918 px; the height wraps the
            // content.
            int width = (int) (displayMetrics.widthPixels * .85);
            dialog.getWindow().setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // set dialog background color
            dialog.getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(
                                    getResources().getColor(R.color.dialog_background_color)));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        super.onDismiss(dialog);
        // Each listener is cleared before its task is cancelled so a late result does not update
        // views of a closed dialog.
        if (sizeTask != null) {
            sizeTask.listener = null;
            sizeTask.cancel(true);
        }
        if (folderSizeTask != null) {
            folderSizeTask.listener = null;
            folderSizeTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The same cleanup runs here so the tasks stop with the view even if onDismiss has not
        // run.
        if (sizeTask != null) {
            sizeTask.listener = null;
            sizeTask.cancel(true);
        }
        if (folderSizeTask != null) {
            folderSizeTask.listener = null;
            folderSizeTask.cancel(true);
        }
        super.onDestroyView();
    }
}
