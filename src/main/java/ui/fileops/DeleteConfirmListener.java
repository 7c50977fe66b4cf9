/*
 * OK-button handler for the delete dialog. When the selected list holds elements and the dialog
 * still has a context, it starts a DeleteFilesTask on them, reporting to the dialog's
 * DeleteListener, which may be null.
 */
package ui.fileops;

import app.cloudsync.DeleteFilesTask;
import app.core.AppRuntime;
import app.collections.CollectionUtils2;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteConfirmDialog dialog;
    public final List items;

    public DeleteConfirmListener(DeleteConfirmDialog dialog, ArrayList items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        List elements = items;
        if (!CollectionUtils2.isEmpty(elements)) {
            Context context = dialog.getContext();
            // A detached fragment has no context, and the click is then dropped without deleting
            // anything.
            if (context != null) {
                DeleteFilesTask task = new DeleteFilesTask();
                task.context = context.getApplicationContext();
                task.elements = elements;
                task.listener = dialog.listener;
                AppRuntime.executeTask(task, new Void[0]);
            }
        }
    }
}
