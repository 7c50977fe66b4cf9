/*
 * A file list view that also shows a count of folders.
 */
package views.contract;

public interface FolderView extends FileListView {
    void showFolderCount(int count);
}
