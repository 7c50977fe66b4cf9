/*
 * Selection listener for the import screen that only keeps a reference to its activity and
 * overrides no methods.
 */
package ui.listeners;

import com.belnorex.activities.VTImportFilesActivity;

import app.adapter4.SelectVideosAdapter;

public final class ImportFilesListener implements SelectVideosAdapter.SelectionListener {
    public final VTImportFilesActivity activity;

    public ImportFilesListener(VTImportFilesActivity activity) {
        this.activity = activity;
    }

}
