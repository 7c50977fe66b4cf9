/*
 * Starts deletion when the confirmation's OK button is pressed. For a non-empty selection and a
 * fragment still attached to a context, it runs a DeleteFilesTask with the application context,
 * the items and the fragment's callback, which may be null.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import app.util.TaskUtils;

import collections.CollectionUtils;

import filetasks.DeleteFilesTask;

import java.util.ArrayList;
import java.util.List;

public final class DeleteConfirmOkListener implements DialogInterface.OnClickListener {

    public final DeleteConfirmDialog fragment;
    /**
     * The list read from the dialog's arguments.
     */
    public final List selectedItems;

    public DeleteConfirmOkListener(DeleteConfirmDialog fragment, ArrayList selectedItems) {
        this.fragment = fragment;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List selectedLayoutElements = selectedItems;
        if (!CollectionUtils.isEmpty(selectedLayoutElements)) {
            DeleteConfirmDialog df = fragment;
            Context context = df.getContext();
            // A detached fragment has no context, and then nothing is deleted and no message is
            // shown.
            if (context != null) {
                DeleteFilesTask deleteFilesTask = new DeleteFilesTask();
                deleteFilesTask.context = context.getApplicationContext();
                deleteFilesTask.items = selectedLayoutElements;
                deleteFilesTask.listener = df.mCallback;
                TaskUtils.executeParallel(deleteFilesTask, new Void[]{});
            }
        }
    }
}
