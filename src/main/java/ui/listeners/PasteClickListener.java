/*
 * Click handler that pastes the stored items into the main fragment's current path. If the folder
 * check passes, it runs a PasteTask on the shared executor and finishes the activity. Otherwise it
 * records the pending paste on the activity and checks the folder again.
 */
package ui.listeners;

import android.content.ContentResolver;
import android.view.View;

import app.lifecycle2.TaskExecutor;

import com.jalnolin.activities.LegacyMainActivity;

import files.PasteTask;

import java.io.File;
import java.util.ArrayList;

public final class PasteClickListener implements View.OnClickListener {
    public final LegacyMainActivity activity;
    public final ArrayList selectedItems;

    public PasteClickListener(LegacyMainActivity activity, ArrayList selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onClick(View view) {
        ArrayList animations = this.selectedItems;
        // A null or empty list makes the click do nothing, and the activity stays open.
        if (animations != null && animations.size() > 0) {
            LegacyMainActivity activity = this.activity;
            File currentFile = new File(activity.getMainFragment().currentPath);

            // Only a result of 1 lets the paste start right away.
            if (activity.holder.checkFolder(activity, currentFile) == 1) {
                ContentResolver contentResolver = activity.getContentResolver();
                String pathname = activity.getMainFragment().currentPath;

                PasteTask task = new PasteTask(
                        animations, contentResolver, activity, pathname
                );

                // The task is only queued, and the activity finishes without waiting for it to
                // complete.
                TaskExecutor.executor.execute(task);
                activity.finish();
            } else {
                // Remember the pending paste and check the folder again.
                activity.pendingOperation = 8;
                activity.pendingFiles = animations;
                // The result of this second check is ignored. Any later paste depends on the
                // pending fields set just above.
                activity.holder.checkFolder(activity, currentFile);
            }
        }
    }
}
