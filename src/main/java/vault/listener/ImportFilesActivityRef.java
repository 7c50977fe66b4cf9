/*
 * Holds a fixed reference to one import-files activity; the class has no behaviour of its own.
 */
package vault.listener;

import com.belnorex.activities.VTImportFilesActivity;

public final class ImportFilesActivityRef {
    public final VTImportFilesActivity activity;

    public ImportFilesActivityRef(VTImportFilesActivity activity) {
        this.activity = activity;
    }
}
