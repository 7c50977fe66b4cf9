/*
 * Extends the FileListView contract with a page-count display.
 */
package app.view2;

public interface ExtendedFileListView extends FileListView {
    void showPageCount(int count);
}
