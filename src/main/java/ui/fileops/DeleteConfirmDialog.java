/*
 * Confirmation dialog for deleting the layout elements passed in its arguments. onCreateDialog
 * builds the view and starts a SelectedSizeTask whose callback fills in the count and total size.
 * It hands the OK button to DeleteConfirmListener, which runs the deletion with the listener
 * captured in onAttach. onDismiss detaches and cancels the size task so its callback stops
 * touching the views once the dialog is closed.
 */
package ui.fileops;

import one.browser.video.downloader.web.navigation.R;
import app.cloudsync.DeleteFilesTask;
import app.cloudsync.SelectedSizeTask;
import app.core.AppRuntime;
import app.fileexplorer.StorageUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;

public class DeleteConfirmDialog extends ThemedDialogBuilder {
    /**
     * Null unless the host context implements DeleteListener; it is passed to the delete task as
     * it stands, null included.
     */
    public DeleteFilesTask.DeleteListener listener;
    public SelectedSizeTask task;
    public TextView sizeView;

    /**
     * Shows the counted elements and their byte total formatted for display; it is only set on the
     * task after sizeView has been assigned in onCreateDialog.
     */
    public final SelectedSizeTask.SizeListener sizeCallback = new SelectedSizeTask.SizeListener() {
        @Override
        public void onSizeComputed(StorageUtils.SizeAccumulator sizeAccumulator) {
            sizeView.setText(getString(R.string.title_delete_summary,
                    sizeAccumulator.count, Formatter.formatFileSize(getContext(), sizeAccumulator.totalSize)));
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DeleteFilesTask.DeleteListener) {
            listener = ((DeleteFilesTask.DeleteListener) context);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Recycle mode shows the warning text and the checkbox; without it the dialog is titled as
        // a permanent delete.
        boolean moveToRecycle = args.getBoolean("support_recycle", false);
        ArrayList selectedLayoutElements = args.getParcelableArrayList("selected_layout_elements");

        // A missing list counts as zero items, which also skips the size task below.
        int count = selectedLayoutElements == null ? 0 : selectedLayoutElements.size();

        View deleteView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_delete, null);
        TextView title = deleteView.findViewById(R.id.delete_title);
        TextView summaryView = deleteView.findViewById(R.id.delete_summary);
        CheckBox checkBox = deleteView.findViewById(R.id.delete_cb);
        sizeView = deleteView.findViewById(R.id.delete_size_tv);

        if (moveToRecycle) {
            summaryView.setText(getString(R.string.title_delete_warning, count));
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnClickListener(new ItemCountCheckListener(this, summaryView, checkBox, count));
        } else {
            summaryView.setText(getString(R.string.title_delete_summary_simple, count));
            title.setText(getString(R.string.title_perm_delete));
        }

        // With nothing to measure, sizeView keeps the text from its layout.
        if (count != 0) {
            SelectedSizeTask task = new SelectedSizeTask();
            task.context = getContext().getApplicationContext();
            task.elements = selectedLayoutElements;
            this.task = task;
            task.listener = sizeCallback;
            AppRuntime.executeTask(task, new Void[0]);
        }

        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
        // The header is hidden.
        builder.titleVisibility = View.GONE;
        builder.contentView = deleteView;
        builder.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, selectedLayoutElements));
        builder.setNegativeButton(android.R.string.cancel, null);
        final Dialog dialog = builder.create();
        // Back press and outside taps won't close it; only OK or Cancel does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_shape_rounded_corners);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is cleared before cancelling so a late result is not delivered to the
        // closed dialog.
        if (task != null) {
            task.listener = null;
            task.cancel(true);
        }
    }

}
