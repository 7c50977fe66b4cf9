/*
 * A file list view that adds rename results, rename errors and a single renamed-name display.
 */
package views.contract;

public interface RenameView extends FileListView {
    void showRenameResult(String oldName, String newName);
    void showRenameError(String message);
    void showRenamed(String name);
}
