/*
 * Dialog listener that makes the paste task replace existing items at path.
 */
package ui.listeners;

import android.widget.CheckBox;

import dialogs.Dialog2;

import java.util.ArrayList;

import tasks.PasteTask;

public final class ReplaceCallback implements Dialog2.DialogListener {
    public final PasteTask task;
    public final CheckBox checkBox;
    public final String path;
    public final ArrayList files;
    public final ArrayList folders;

    public ReplaceCallback(PasteTask task, CheckBox checkBox, String path, ArrayList files, ArrayList folders) {
        this.task = task;
        this.checkBox = checkBox;
        this.path = path;
        this.files = files;
        this.folders = folders;
    }

    @Override
    public final void onClick(Dialog2 dialog) {
        // If the box is checked, the task's mode becomes REPLACE. If not, the mode keeps its
        // previous value. replaceExisting runs for this path and its files and folders in both
        // cases.
        if (checkBox.isChecked()) {
            task.replaceMode = PasteTask.ReplaceMode.REPLACE;
        }
        task.replaceExisting(this.path, files, folders);
    }
}
