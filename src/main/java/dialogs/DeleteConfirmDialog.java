/*
 * Builds a non-cancelable confirmation dialog for deleting the selected items passed in the
 * arguments. With recycling supported, the title offers the recycle bin and a checkbox switches
 * the wording; otherwise it names deletion and shows a secondary-storage note. A non-empty
 * selection starts a FileSizeTask whose listener fills in the count and total size, and onDismiss
 * detaches and cancels it. OK starts deletion through DeleteConfirmOkListener, reporting to the
 * callback taken from the hosting context.
 */
package dialogs;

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

import app.util.TaskUtils;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import fileinfo.SizeCalculator;

import filetasks.DeleteFilesTask;
import filetasks.FileSizeTask;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

/**
 * DeleteConfirmDialog is presented when the user tries to delete one or more
 * items from the file explorer.
 */

public class DeleteConfirmDialog extends ThemedDialogBuilder {

    /**
     * Stays null unless the hosting context implements the listener; it is passed as is to the
     * delete task.
     */
    public DeleteFilesTask.DeleteFilesListener mCallback;
    /**
     * Set only when there are items; it is kept so onDismiss can stop it.
     */
    public FileSizeTask mTask;
    /**
     * Filled in asynchronously by the size listener.
     */
    public TextView mFilesInfo;

    /**
     * Runs when the size task finishes; onDismiss clears the task's listener so a late result does
     * not reach this dialog.
     */
    public final FileSizeTask.FileSizeListener mFileSizeListener = new FileSizeTask.FileSizeListener() {
        @Override
        public void onSizeCalculated(SizeCalculator.SizeAccumulator result) {
            mFilesInfo.setText(getString(
                    R.string.recycle_bin_details, result.count, Formatter.formatFileSize(getContext(), result.totalSize)));
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DeleteFilesTask.DeleteFilesListener) {
            mCallback = (DeleteFilesTask.DeleteFilesListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing flag means no recycle bin, so the delete wording is shown.
        boolean supportRecycle = bundle.getBoolean("support_recycle", false);
        // A missing list gives null, which the count below treats as zero items.
        ArrayList selectedItems = bundle.getParcelableArrayList("selected_layout_elements");

        int itemCount = selectedItems == null ? 0 : selectedItems.size();
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_delete_confirm, null);

        TextView noteText = (TextView) dialogView.findViewById(R.id.tv_delete_note);
        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        CheckBox cb = (CheckBox) dialogView.findViewById(R.id.cb_recycle_bin);
        mFilesInfo = (TextView) dialogView.findViewById(R.id.tv_files_info);

        if (supportRecycle) {
            titleText.setText(getString(R.string.move_to_recycle_bin_item_count, itemCount));
            cb.setVisibility(View.VISIBLE);
            // The listener rebuilds the title on each toggle using the same item count.
            cb.setOnClickListener(new DeleteConfirmCheckListener(this, titleText, cb, itemCount));

        } else {
            titleText.setText(getString(R.string.delete_item_count, itemCount));
            noteText.setText(getString(R.string.msg_delete_secondary_storage));
        }

        // Report the total size of the selected items.
        if (itemCount != 0) {
            mTask = new FileSizeTask();

            mTask.context = getContext().getApplicationContext();
            mTask.items = selectedItems;
            mTask.listener = mFileSizeListener;
            TaskUtils.executeParallel(mTask, new Void[]{});
        }

        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
        // The value 8 equals View.GONE; the title shown is the one inside dialogView.
        builder.titleVisibility = 8;
        builder.contentView = dialogView;
        builder.setPositiveButton(android.R.string.ok,
                new DeleteConfirmOkListener(this, selectedItems));
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        Dialog dialog = builder.create();
        // Back presses and outside touches will not close the dialog, so only the buttons do.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.fe_shape_bg_dialog);
        }


        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detach the size listener and cancel the size task.
        if (mTask != null) {
            mTask.listener = null;
            mTask.cancel(true);
        }
    }

}
