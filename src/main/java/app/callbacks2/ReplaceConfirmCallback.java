/*
 * Confirm handler for a file operation prompt. It reads a checkbox, optionally switches the
 * operation's conflict policy, then starts the operation with the stored target path and two file
 * lists.
 */
package app.callbacks2;

import android.widget.CheckBox;

import dialogs.AlertDialog2;
import app.cloudsync.FileOperation;
import app.lifecycle2.Logger2;

import com.jalnolin.activities.FileExplorerMainActivity;

import java.util.ArrayList;

public final class ReplaceConfirmCallback implements AlertDialog2.OnConfirmListener {
    public final FileOperation fileOperation;
    public final CheckBox replaceCheckBox;
    public final String targetPath;
    public final ArrayList files;
    public final ArrayList fileList;

    public ReplaceConfirmCallback(FileOperation fileOperation, CheckBox checkBox, String targetPath, ArrayList files, ArrayList arrayList) {
        this.fileOperation = fileOperation;
        this.replaceCheckBox = checkBox;
        this.targetPath = targetPath;
        this.files = files;
        this.fileList = arrayList;
    }

    @Override
    public final void onConfirm(AlertDialog2 alertDialog2) {
        Logger2 logger2 = FileExplorerMainActivity.logger;
        boolean checked = this.replaceCheckBox.isChecked();
        FileOperation fileOp = this.fileOperation;
        // A checked box sets DO_NOT_REPLACE, the reverse of BillingCallback.onConfirm, which sets
        // REPLACE and calls performReplace. An unchecked box keeps the current policy.
        if (checked) {
            fileOp.conflictPolicy = FileOperation.ConflictPolicy.DO_NOT_REPLACE;
        }
        fileOp.performOperation(this.targetPath, this.files, this.fileList);
    }
}
