/*
 * FileListView that adds display of a rename result, a rename error message and a rename target.
 */
package app.view2;

public interface RenameView extends FileListView {
    void showRenamed(String newName, String oldName);

    void showRenameError(String msg);

    void showRenameTarget(String target);
}
